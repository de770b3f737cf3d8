/*
 * Connects a custom scroll bar to the dialog's web view: the bar reads offset, range and extent
 * from the view and scrolls it vertically when dragged.
 */
package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.view.MyScrollBar;
import com.mycompany.app.web.WebNestView;

class DialogSeekWeb$6 implements MyScrollBar.ScrollBarListener {
    public final DialogSeekWeb dialog;

    public DialogSeekWeb$6(DialogSeekWeb dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onScrollEnd() {
    }

    @Override
    public final void onScrollTo(int y) {
        View view = dialog.webView;
        if (view == null) {
            return;
        }
        // Only the vertical position is driven; x stays pinned to 0.
        view.scrollTo(0, y);
    }

    @Override
    public final int getScrollOffset() {
        WebNestView webView = dialog.webView;
        if (webView == null) {
            // This getter and the two below report 0 when there is no web view.
            return 0;
        }
        return webView.getScrollTop();
    }

    @Override
    public final int getScrollRange() {
        WebNestView webView = dialog.webView;
        if (webView == null) {
            return 0;
        }
        // Range and extent come from fields stored on the web view rather than from a computation
        // here.
        return webView.scrollRange;
    }

    @Override
    public final int getScrollExtent() {
        WebNestView webView = dialog.webView;
        if (webView == null) {
            return 0;
        }
        return webView.scrollExtent;
    }
}
