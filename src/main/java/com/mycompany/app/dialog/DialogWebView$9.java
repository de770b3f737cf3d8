/*
 * Connects the dialog's web view to a custom scroll bar. The bar moves the page through onScrollTo
 * and asks for offset, range and extent to learn the page position. Each method reads the dialog's
 * current web view on every call, and does nothing or returns 0 while that view is null.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.view.MyScrollBar;
import com.mycompany.app.web.WebNestView;

class DialogWebView$9 implements MyScrollBar.ScrollBarListener {
    public final DialogWebView webView;

    public DialogWebView$9(DialogWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onScrollTo(int y) {
        WebNestView webView = this.webView.webView;
        if (webView == null) {
            return;
        }
        // Only vertical scrolling is driven, and the horizontal position is always set back to 0.
        webView.scrollTo(0, y);
    }

    @Override
    public final void onScrollEnd() {
    }

    @Override
    public final int getScrollOffset() {
        WebNestView webView = this.webView.webView;
        if (webView == null) {
            return 0;
        }
        return webView.getScrollTop();
    }

    @Override
    public final int getScrollRange() {
        WebNestView webView = this.webView.webView;
        if (webView == null) {
            return 0;
        }
        return webView.scrollRange;
    }

    @Override
    public final int getScrollExtent() {
        WebNestView webView = this.webView.webView;
        if (webView == null) {
            return 0;
        }
        return webView.scrollExtent;
    }
}
