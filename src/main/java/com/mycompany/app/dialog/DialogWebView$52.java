/*
 * Creates the area view once, adds it to areaParent invisible at the size the view reports, and
 * sets $53 as its listener. It then posts $54 to position and show the view. isAreaAdding is
 * cleared on every exit that does not hand over to $54: when a view already exists, when there is
 * no parent, when there is no handler, or when adding throws.
 */
package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.wview.WebAreaView;

class DialogWebView$52 implements Runnable {
    public final DialogWebView webView;

    public DialogWebView$52(DialogWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void run() {
        if (this.webView.areaView == null && this.webView.areaParent != null) {
            try {
                this.webView.areaView = new WebAreaView(this.webView.context);
                this.webView.areaView.setVisibility(View.INVISIBLE);
                this.webView.areaView.setFltListener(new DialogWebView$53(this.webView));
                this.webView.areaParent.addView(this.webView.areaView, this.webView.areaView.getViewWidth(), this.webView.areaView.getViewHeight());
                if (this.webView.handler == null) {
                    this.webView.isAreaAdding = false;
                    return;
                }
                // On this path $54 clears isAreaAdding after it shows the view.
                this.webView.handler.post(new DialogWebView$54(this.webView));
                return;
            } catch (Exception e) {
                this.webView.isAreaAdding = false;
                return;
            }
        }
        this.webView.isAreaAdding = false;
    }
}
