package com.mycompany.app.web;

class WebViewActivity$410 implements Runnable
{
    public final WebViewActivity this$0;

    public WebViewActivity$410(WebViewActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void run() {
        // Does nothing if the logo is already gone. The field is cleared even without a layout, so
        // the next update recreates it.
        if (this.this$0.mTransLogo == null) {
            return;
        }
        if (this.this$0.mainView != null) {
            this.this$0.mainView.removeView(this.this$0.mTransLogo);
        }
        this.this$0.mTransLogo = null;
    }
}
