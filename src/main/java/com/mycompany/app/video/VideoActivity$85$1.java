/*
 * Marks the audio button of the video controls with a notification state when audio notifications
 * are enabled in the video preferences, and does nothing if the controls or the button are
 * missing.
 */
package com.mycompany.app.video;

import com.mycompany.app.pref.PrefVideo;
import com.mycompany.app.view.MyButtonImage;

class VideoActivity$85$1
  implements Runnable
{
  public final VideoActivity$85 parent;

  public VideoActivity$85$1(VideoActivity$85 param85)
  {
    this.parent = param85;
  }
  
  @Override
  public final void run()
  {
    VideoControl localVideoControl = this.parent.activity.mVideoControl;
    if (localVideoControl == null) {
      return;
    }
    if (!PrefVideo.mAudioNoti) {
      return;
    }
    MyButtonImage localMyButtonImage = localVideoControl.mAudioButton;
    if (localMyButtonImage != null) {
      localMyButtonImage.setNoti(true);
    }
  }
}
