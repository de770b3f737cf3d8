/*
 * Forwards the current translation target, status and shown flag to transControl as the last step
 * of the chain posted by WebViewActivity$404. It does nothing when no control exists.
 */
package com.mycompany.app.web;

class WebViewActivity$405 implements Runnable
{
    public final WebViewActivity this$0;

    public WebViewActivity$405(WebViewActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void run() {
        if (this.this$0.transControl == null) {
            return;
        }
        this.this$0.transControl.setTransState(this.this$0.mTransTarget, this.this$0.mTransStatus, this.this$0.mTransShown);
    }
}
