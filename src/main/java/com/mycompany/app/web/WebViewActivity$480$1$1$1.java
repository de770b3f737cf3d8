/*
 * Runnable posted when a tab close did not go ahead; it reaches the activity through three parent
 * links and releases the tab items dialog.
 */
package com.mycompany.app.web;

class WebViewActivity$480$1$1$1
  implements Runnable
 {
    public final WebViewActivity$480$1$1 parent;

    public WebViewActivity$480$1$1$1(WebViewActivity$480$1$1 param1)
    {
      this.parent = param1;
    }
    
    @Override
    public void run()
    {
      WebViewActivity localWebViewActivity = parent.parent.parent.activity;
      localWebViewActivity.releaseTabItemsDialog();
    }
  }
