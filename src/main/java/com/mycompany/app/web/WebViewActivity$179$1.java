/*
 * Finishes a tab drag at most once: only while a drag end is pending, it clears that flag, then
 * either commits the reorder or just refreshes the tab bar.
 */
package com.mycompany.app.web;

class WebViewActivity$179$1 implements Runnable {
    public final WebViewActivity$179 parent;

    public WebViewActivity$179$1(WebViewActivity$179 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        if (!parent.activity.isDragEndPending) {
            return;
        }
        parent.activity.isDragEndPending = false;
        WebTabBarAdapter adapter = parent.activity.tabBarAdapter;
        if (adapter == null) {
            return;
        }
        // A moved tab (for example start 2, end 4) applies the change, while one dropped in place
        // (2 to 2) only redraws.
        if (parent.activity.dragStartIndex != parent.activity.dragEndIndex) {
            adapter.applyChange(true);
        } else {
            adapter.updateView();
        }
    }
}
