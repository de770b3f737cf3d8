package com.mycompany.app.web;

import android.content.Context;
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
            addView(view, new LayoutParams(-1, -1));
        }
    }

    /**
     * Where the frame sits below its place while the tab list shows above it (0: in place).
     */
    public final float getTabY() {
        return getTranslationY();
    }
}
