/*
 * Tears down the floating translation button: it releases the view, detaches it from webBody when
 * present and clears mTransFltView, so WebViewActivity$403 builds a new one when next needed.
 */
package com.mycompany.app.web;

class WebViewActivity$409 implements Runnable
{
    public final WebViewActivity activity;

    public WebViewActivity$409(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.mTransFltView == null) {
            return;
        }
        this.activity.mTransFltView.releaseView();
        if (this.activity.webBody != null) {
            this.activity.webBody.removeView(this.activity.mTransFltView);
        }
        this.activity.mTransFltView = null;
    }
}
