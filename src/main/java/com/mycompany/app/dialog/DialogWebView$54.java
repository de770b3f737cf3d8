/*
 * Runs after the area view is added. It positions the view in areaParent and makes it visible; if
 * the view still exists, it marks the area as loading and queues $56 through runTask.
 */
package com.mycompany.app.dialog;

import android.view.View;

class DialogWebView$54 implements Runnable {
    public final DialogWebView webView;

    public DialogWebView$54(DialogWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void run() {
        if (this.webView.areaView != null) {
            this.webView.areaView.initPosition(this.webView.areaParent, -5678, -5678);
            this.webView.areaView.setVisibility(View.VISIBLE);
        }
        this.webView.isAreaLoading = false;
        if (this.webView.areaView != null) {
            this.webView.isAreaLoading = true;
            this.webView.runTask(new DialogWebView$56(this.webView));
        }
        // Clearing isAreaAdding last ends the adding sequence started by $52.
        this.webView.isAreaAdding = false;
    }
}
