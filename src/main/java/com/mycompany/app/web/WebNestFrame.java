package com.mycompany.app.web;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mycompany.app.main.MainUtil;

/**
 * Holds the web view of one tab, filling the frame.
 */
public class WebNestFrame extends FrameLayout {
    public int tabIndex;
    public WebNestView webView;
    // How far a swipe on the top or the bottom bar has slid this page sideways (0: not slid)
    public int topOffset;
    public int bottomOffset;

    public WebNestFrame(Context context) {
        super(context);
    }

    /**
     * Makes the view the page of this frame for the tab at index, replacing the one shown before.
     */
    public final void addWebView(WebNestView view, int index) {
        tabIndex = index;
        if (view == null) {
            return;
        }
        view.backIndex = index;
        if (webView != null && webView != view) {
            removeView(webView);
        }
        webView = view;
        if (view.getParent() != this) {
            MainUtil.removeFromParent(view);
            addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * The frame holds one page: its index is 0.
     */
    public final int getPageIndex() {
        return 0;
    }

    /**
     * The web view of the page at index, or null.
     */
    public final WebNestView getPageAt(int index) {
        return index == 0 ? webView : null;
    }

    /**
     * The view takes the place of old as the page of this frame; with show the frame is shown.
     */
    public final void setPage(WebNestView old, WebNestView view, boolean show) {
        if (view == null) {
            return;
        }
        if (old != view) {
            addWebView(view, tabIndex);
        }
        if (show) {
            setVisibility(VISIBLE);
        }
    }

    /**
     * Where the frame sits below its place while the tab list shows above it (0: in place).
     */
    public final float getTabY() {
        return getTranslationY();
    }

    /**
     * Before the frame is drawn into a capture: its page is asked to draw again.
     */
    public final void prepareDraw() {
        if (webView != null) {
            webView.invalidate();
        }
    }
}
