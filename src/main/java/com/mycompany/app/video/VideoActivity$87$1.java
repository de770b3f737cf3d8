/*
 * Acts only when the activity is resumed, is showing YouTube and its web state equals 3. It then
 * runs script in the web view that finds the video element inside the iframe with id ytplayer and
 * calls play on it.
 */
package com.mycompany.app.video;

import com.mycompany.app.main.MainUtil;

class VideoActivity$87$1
  implements Runnable
{
  public final VideoActivity$87 parent;

  public VideoActivity$87$1(VideoActivity$87 parent)
  {
    this.parent = parent;
  }
  
  @Override
  public final void run()
  {
    if (!this.parent.activity.mIsResumed) {
      return;
    }
    if ((this.parent.activity.isYoutube) && (this.parent.activity.mWebState == 3))
    {
      if (!this.parent.activity.isYoutube) {
        return;
      }
      if ((this.parent.activity.mWebState == 0) || (this.parent.activity.mWebState == 2)) {
        return;
      }
      // With no web view, there is nothing to run the script in.
      if (this.parent.activity.mWebView == null) {
        return;
      }
      // resume the video inside the embedded player frame
      MainUtil.runJs(this.parent.activity.mWebView, "(async function(){var ele=document.querySelector(\"iframe[id='ytplayer']\");if(ele){ele=ele.contentDocument.querySelector('video');}if(ele){ele.play();}})();", true);
    }
  }
}
