/*
 * Listener used after a batch delete that left tabs. When the tab view is ready, it reports the
 * stored tab position to onTabRemoved and posts WebViewActivity$129$1$2$1 for the toast.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$129$1$2 implements WebViewActivity.TabViewListener {
    public final WebViewActivity$129$1 parent;

    public WebViewActivity$129$1$2(WebViewActivity$129$1 parent) {
        this.parent = parent;
    }

    @Override
    public final void onTabViewReady() {
        this.parent.parent.activity.onTabRemoved(this.parent.parent.val$tabPos);
        View mainView = this.parent.parent.activity.mainView;
        // With no mainView the toast post is skipped, and the progress indicator is not dismissed
        // on this path.
        if (mainView == null) {
            return;
        } else {
            mainView.post(new WebViewActivity$129$1$2$1(this));
        }
    }
}
