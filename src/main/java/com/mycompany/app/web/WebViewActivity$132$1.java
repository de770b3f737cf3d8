/*
 * Main-thread follow-up after a pending tab list is installed. With no tabs, it opens the home
 * page in a new frame, switches to view mode 2 and posts a finish. Otherwise it loads the tab view
 * and lets its listener do the switch and finish.
 */
package com.mycompany.app.web;

import android.view.View;

import java.util.List;

class WebViewActivity$132$1 implements Runnable {
    public final WebViewActivity$132 task;

    public WebViewActivity$132$1(WebViewActivity$132 webViewActivity$132) {
        this.task = webViewActivity$132;
    }

    @Override // java.lang.Runnable
    public final void run() {
        List<WebTabAdapter.WebTabItem> list = this.task.activity.tabList;
        // A null list stops here, while an empty list gets a fresh home page.
        if (list == null) {
            return;
        }
        if (list.size() == 0) {
            this.task.activity.openPage(null, WebViewActivity.getHomeUrl(), false, null);
            this.task.activity.setViewMode(2, true);
            View view = this.task.activity.mainView;
            if (view == null) {
                return;
            }
            view.post(new WebViewActivity$132$1$1(this));
            return;
        }
        this.task.activity.loadTabView(new WebViewActivity$132$1$2(this));
    }
}
