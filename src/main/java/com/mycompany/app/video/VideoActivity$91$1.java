/*
 * Unless a blocking dialog is open, re-applies window focus to the activity based on whether the
 * decor view currently has window focus; a missing decor view counts as unfocused.
 */
package com.mycompany.app.video;

import android.view.View;

class VideoActivity$91$1
  implements Runnable
{
  public final VideoActivity$91 parent;

  public VideoActivity$91$1(VideoActivity$91 parent)
  {
    this.parent = parent;
  }
  
  @Override
  public final void run()
  {
    if (this.parent.activity.blockingDialog != null) {
      return;
    }
    View decorView = this.parent.activity.getDecorView();
    VideoActivity activity = this.parent.activity;
    boolean hasFocus = false;
    if (decorView != null) {
      hasFocus = decorView.hasWindowFocus();
    }
    activity.applyWindowFocus(hasFocus);
  }
}
