/*
 * Posted after the control is attached. If a control still exists, it loads the current language,
 * transState and isTransApplied into it and then shows it.
 */
package com.mycompany.app.dialog;

class DialogWebView$48 implements Runnable {
    public final DialogWebView webView;

    public DialogWebView$48(DialogWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void run() {
        // Returns quietly when the control was removed before this ran.
        if (this.webView.transControl == null) {
            return;
        }
        if (this.webView.transControl != null) {
            this.webView.transControl.setTransInfo(this.webView.transLang, this.webView.transState, this.webView.isTransApplied);
        }
        this.webView.transControl.showControl(true);
    }
}
