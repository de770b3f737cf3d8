/*
 * After all tabs are cleared, opens one new page and then posts the tab-view finish to the main
 * view. The page is the start URL when the task was created with alternate set, and the home URL
 * otherwise.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$134$1 implements Runnable {
    public final WebViewActivity$134 task;

    public WebViewActivity$134$1(WebViewActivity$134 webViewActivity$134) {
        this.task = webViewActivity$134;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.task.alternate) {
            this.task.activity.openPage(null, WebViewActivity.getStartUrl(), false, null);
        } else {
            this.task.activity.openPage(null, WebViewActivity.getHomeUrl(), false, null);
        }
        View view = this.task.activity.mainView;
        if (view == null) {
            return;
        }
        view.post(new WebViewActivity$134$1$1(this));
    }
}
