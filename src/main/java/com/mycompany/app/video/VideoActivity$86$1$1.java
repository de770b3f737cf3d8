/*
 * Calls the activity's onSubViewsReady, posted through the main handler after the subtitle
 * position overlay is set up.
 */
package com.mycompany.app.video;

class VideoActivity$86$1$1
  implements Runnable
{
  public final VideoActivity$86$1 parent;

  public VideoActivity$86$1$1(VideoActivity$86$1 param1)
  {
    this.parent = param1;
  }
  
  @Override
  public final void run()
  {
    this.parent.parent.activity.onSubViewsReady();
  }
}
