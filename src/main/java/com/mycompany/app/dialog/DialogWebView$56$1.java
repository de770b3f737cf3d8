/*
 * Posted by $56 after the init script step. It installs the $57 touch listener on the page while
 * the area is still open, and clears isAreaLoading in either case.
 */
package com.mycompany.app.dialog;

class DialogWebView$56$1 implements Runnable {
    public final DialogWebView$56 parent;

    public DialogWebView$56$1(DialogWebView$56 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        if (this.parent.webView.webAreaView != null && this.parent.webView.webView != null) {
            this.parent.webView.webView.setOnTouchListener(new DialogWebView$57(this.parent.webView));
        }
        this.parent.webView.isAreaLoading = false;
    }
}
