/*
 * Writes the activity's pending tab updates to the tab store, then posts WebViewActivity$138 to
 * bind the current tab's web view. The pending field is cleared before the write, so the same list
 * is not picked up again.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.db.book.DbBookTab;

import java.util.ArrayList;

class WebViewActivity$137$1 implements Runnable {
    public final WebViewActivity$137 task;

    public WebViewActivity$137$1(WebViewActivity$137 webViewActivity$137) {
        this.task = webViewActivity$137;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebViewActivity webViewActivity = this.task.activity;
        ArrayList arrayList = webViewActivity.pendingUpdateList;
        webViewActivity.pendingUpdateList = null;
        DbBookTab.updateTabList(this.task.activity.appContext, arrayList);
        View view = this.task.activity.mainView;
        if (view == null) {
            return;
        }
        view.post(new WebViewActivity$138(this.task.activity));
    }
}
