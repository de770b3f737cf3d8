/*
 * Persists the result of trimming tabs to a limit. It takes and clears the activity's limit delete
 * and update lists, writes them to the tab store when either one holds items, and updates tab
 * state. It then posts WebViewActivity$136 to notify the waiting tab-limit listener.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.db.book.DbBookTab;

import java.util.ArrayList;

class WebViewActivity$135$1 implements Runnable {
    public final WebViewActivity$135 task;

    public WebViewActivity$135$1(WebViewActivity$135 webViewActivity$135) {
        this.task = webViewActivity$135;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebViewActivity webViewActivity = this.task.activity;
        ArrayList arrayList = webViewActivity.limitDeleteList;
        ArrayList arrayList2 = webViewActivity.limitUpdateList;
        webViewActivity.limitDeleteList = null;
        webViewActivity.limitUpdateList = null;
        // Store calls are skipped only when both lists are null or empty; if just one has items,
        // the other is still passed as it is, possibly null.
        if ((arrayList != null && !arrayList.isEmpty()) || (arrayList2 != null && !arrayList2.isEmpty())) {
            DbBookTab.updateTabList(this.task.activity.appContext, arrayList2);
            DbBookTab.deleteTabList(this.task.activity.appContext, arrayList);
        }
        this.task.activity.updateTabState();
        View view = this.task.activity.mainView;
        if (view == null) {
            return;
        }
        view.post(new WebViewActivity$136(this.task.activity));
    }
}
