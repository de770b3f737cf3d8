/*
 * Closes the area view: it releases the view, removes it from its parent, and drops the cached
 * touch, head and tail scripts so the next open fetches them again. The page's touch listener is
 * removed as well.
 */
package com.mycompany.app.dialog;

class DialogWebView$55 implements Runnable {
    public final DialogWebView webView;

    public DialogWebView$55(DialogWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void run() {
        if (this.webView.areaView == null) {
            return;
        }
        this.webView.areaView.release();
        if (this.webView.areaParent != null) {
            this.webView.areaParent.removeView(this.webView.areaView);
        }
        this.webView.areaView = null;
        this.webView.areaTouchScript = null;
        this.webView.areaScriptHead = null;
        this.webView.areaScriptTail = null;
        if (this.webView.webNestView != null) {
            this.webView.webNestView.setOnTouchListener(null);
        }
    }
}
