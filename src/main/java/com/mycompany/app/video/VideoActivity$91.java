/*
 * When the activity is not resumed and has a frame view, enters picture-in-picture or hides the
 * capture. Then, unless a blocking dialog is open, it posts a window-focus refresh to the frame
 * view.
 */
package com.mycompany.app.video;

class VideoActivity$91
  implements Runnable
{
  public final VideoActivity activity;

  public VideoActivity$91(VideoActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void run()
  {
    if (this.activity.mIsResumed) {
      return;
    }
    if (this.activity.mFrameView == null) {
      return;
    }
    // If closePopup reports true, picture-in-picture is entered even when a capture dialog is
    // open.
    if ((this.activity.mVideoControl != null) && (this.activity.mVideoControl.closePopup(null))) {
      this.activity.enterPip();
    } else if (this.activity.mCaptureDialog != null) {
      this.activity.mCaptureDialog.hideCapture();
    } else {
      this.activity.enterPip();
    }
    if (this.activity.blockingDialog != null) {
      return;
    }
    if (this.activity.mFrameView == null) {
      return;
    }
    this.activity.mFrameView.post(new VideoActivity$91$1(this));
  }
}
