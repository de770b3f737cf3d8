/*
 * Runnable that pauses the activity's web view and posts WebViewActivity$241$1 on webFrame one
 * second later.
 */
package com.mycompany.app.web;

class WebViewActivity$241 implements Runnable
{
    public final WebViewActivity activity;
    
    public WebViewActivity$241(final WebViewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        // Both views must exist, because webView is paused and webFrame carries the delayed post;
        // either being null skips the whole step.
        if (this.activity.webView != null) {
            if (this.activity.webFrame != null) {
                // 웹뷰를 잠시 멈춘 뒤 1초 후 다시 재개
                this.activity.webView.pauseWeb();
                this.activity.webFrame.postDelayed(new WebViewActivity$241$1(this), 1000L);
            }
        }
    }
}
