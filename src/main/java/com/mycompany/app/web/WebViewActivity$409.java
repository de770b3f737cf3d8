package com.mycompany.app.web;

class WebViewActivity$409 implements Runnable
{
    public final WebViewActivity this$0;

    public WebViewActivity$409(WebViewActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void run() {
        if (this.this$0.mTransFltView == null) {
            return;
        }
        // Releases the view before detaching it. The field is cleared even without a body, so the
        // next update recreates it.
        this.this$0.mTransFltView.releaseView();
        if (this.this$0.webBody != null) {
            this.this$0.webBody.removeView(this.this$0.mTransFltView);
        }
        this.this$0.mTransFltView = null;
    }
}
