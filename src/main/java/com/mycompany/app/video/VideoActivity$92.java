/*
 * When the activity is not resumed and has a frame view, clears the subtitle text and then does
 * one of three things: enters picture-in-picture, passes the current picture-in-picture state to
 * an open capture dialog, or dismisses its dialogs and popups, hides the controls and enters
 * picture-in-picture.
 */
package com.mycompany.app.video;

class VideoActivity$92
  implements Runnable
{
  public final VideoActivity activity;

  public VideoActivity$92(VideoActivity paramVideoActivity)
  {
    this.activity = paramVideoActivity;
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
    if (this.activity.subLayout != null) {
      this.activity.subLayout.clearText();
    }
    // A true closePopup result goes straight to picture-in-picture and skips the dialog cleanup
    // below.
    if ((this.activity.mVideoControl != null) && (this.activity.mVideoControl.closePopup(null))) {
      this.activity.enterPip();
    } else if (this.activity.mCaptureDialog != null) {
      this.activity.mCaptureDialog.setPipMode(this.activity.isPipMode());
    } else {
      this.activity.dismissInfoDialog();
      this.activity.dismissListDialog();
      this.activity.dismissEditDialog();
      this.activity.dismissMenuDialog();
      this.activity.closeSubPopup();
      this.activity.dismissTrackPopup();
      if (this.activity.mVideoControl != null) {
        this.activity.mVideoControl.hideControl(false);
      }
      this.activity.enterPip();
    }
  }
}
