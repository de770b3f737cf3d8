/*
 * When run, hides the translation loading indicator by calling showTransLoad(false).
 */
package com.mycompany.app.web;

class WebViewActivity$406 implements Runnable
{
    public final WebViewActivity this$0;

    public WebViewActivity$406(WebViewActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void run() {
        this.this$0.showTransLoad(false);
    }
}
