/*
 * Last posted step of a system-bar update: flags the app bar as expanding, expands it, and queues
 * a follow-up on the main view 300 ms later.
 */
package com.mycompany.app.web;

class WebViewActivity$170$1$1$1 implements Runnable {
    public final WebViewActivity$170$1$1 parent;

    public WebViewActivity$170$1$1$1(WebViewActivity$170$1$1 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        WebViewActivity activity = parent.parent.outer.activity;
        activity.appBarExpanding = true;
        if (activity.appBarLayout != null) {
            activity.appBarLayout.setExpanded(true);
        }
        if (activity.mainView != null) {
            activity.mainView.postDelayed(new WebViewActivity$171(activity), 300L);
        }
        // Cleared last, so the updating flag stays set through every earlier step of the chain.
        parent.parent.outer.activity.isSystemBarsUpdating = false;
    }
}
