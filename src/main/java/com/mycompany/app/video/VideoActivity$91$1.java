package com.mycompany.app.video;

import android.view.View;

class VideoActivity$91$1
  implements Runnable
{
  public final VideoActivity$91 parent;

  public VideoActivity$91$1(VideoActivity$91 param91)
  {
    this.parent = param91;
  }
  
  @Override
  public final void run()
  {
    if (this.parent.activity.blockingDialog != null) {
      return;
    }
    View localView = this.parent.activity.getDecorView();
    VideoActivity localVideoActivity = this.parent.activity;
    boolean bool = false;
    if (localView != null) {
      bool = localView.hasWindowFocus();
    }
    localVideoActivity.applyWindowFocus(bool);
  }
}
