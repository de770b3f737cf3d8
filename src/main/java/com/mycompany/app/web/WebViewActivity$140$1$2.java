/*
 * Same as the $139 listener but reaching the activity through parent.parent: on ready it sets view
 * mode 2 at once, then posts finishTabView to the main view.
 */
package com.mycompany.app.web;

class WebViewActivity$140$1$2 implements WebViewActivity.TabViewListener {
    public final WebViewActivity$140$1 parent;

    public WebViewActivity$140$1$2(WebViewActivity$140$1 a_activity) {
        parent = a_activity;
    }

    @Override
    public final void onTabViewReady() {
        WebViewActivity activity = parent.parent.activity;
        activity.setViewMode(2, true);
        // finishTabView is skipped when mainView is null.
        if (activity.mainView == null) return;
        activity.mainView.post(new WebViewActivity$140$1$2$1(this));
    }
}
