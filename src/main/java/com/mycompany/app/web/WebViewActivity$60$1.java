/*
 * Focuses the web view and restores scroll only when the page has loaded and not stopped, storing
 * the result in scrollRestored.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$60$1
    implements Runnable
{
    public final WebViewActivity$60 this$1;

    public WebViewActivity$60$1(WebViewActivity$60 _pcls60)
    {
        this.this$1 = _pcls60;
    }

    @Override
    public final void run()
    {
        boolean flag;
        if(this.this$1.this$0.pageLoaded && !this.this$1.this$0.pageStopped)
        {
            MainUtil.setWebFocus(this.this$1.this$0.webView);
            flag = this.this$1.this$0.restoreScroll();
        } else
        {
            flag = false;
        }
        this.this$1.this$0.scrollRestored = flag;
        // Calls onLoadDone when restoreScroll returned false or was skipped.
        if(!flag)
            this.this$1.this$0.onLoadDone();
    }
}
