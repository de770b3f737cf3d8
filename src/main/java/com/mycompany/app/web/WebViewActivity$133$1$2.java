/*
 * Tab view callback for a delete that left tabs: it switches to view mode 2 and then posts
 * finishTabTask.
 */
package com.mycompany.app.web;

class WebViewActivity$133$1$2 implements WebViewActivity.TabViewListener {
    public final WebViewActivity$133$1 owner;

    public WebViewActivity$133$1$2(WebViewActivity$133$1 owner) {
        this.owner = owner;
    }

    @Override
    public final void onTabViewReady() {
        // View mode 2 is applied here, after the switch, just as the empty-list path applies it at
        // once.
        this.owner.owner.activity.updateViewMode(2, true);
        if (this.owner.owner.activity.rootView != null) {
            this.owner.owner.activity.rootView.post(new WebViewActivity$133$1$2$1(this));
        }
    }
}
