/*
 * Listener for the reset tab's tab view: when called, it switches the activity to view mode 2 and
 * posts the finish step, skipping it when the main view is gone.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewClearPendingTabTask$1$1 implements WebViewActivity.TabViewListener {
    public final WebViewClearPendingTabTask$1 parent;

    public WebViewClearPendingTabTask$1$1(WebViewClearPendingTabTask$1 webViewClearPendingTabTask$1) {
        this.parent = webViewClearPendingTabTask$1;
    }

    @Override // com.mycompany.app.web.WebViewActivity.TabViewListener
    public final void onTabView() {
        int i = WebViewActivity.INIT_FLAG;
        this.parent.task.activity.setViewMode(2, true);
        View view = this.parent.task.activity.mainView;
        if (view == null) {
            return;
        }
        view.post(new WebViewClearPendingTabTask$1$1$1(this));
    }
}
