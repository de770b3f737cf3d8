/*
 * Asks the current web view for the value of window.yspd and hands the result to
 * WebJsValueCallback. It does nothing when there is no web view.
 */
package com.mycompany.app.web;

class WebJsEvaluateTask implements Runnable
{
    public final WebViewActivity activity;

    public WebJsEvaluateTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.webView == null) {
            return;
        }
        this.activity.webView.evaluateJavascript("window.yspd",
                new WebJsValueCallback(this));
    }
}
