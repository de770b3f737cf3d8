/*
 * Asks the tab store to delete the tabs for the current secret-mode setting. It then drops the
 * in-memory tab list, resets the index to 0, updates tab state and posts the page-opening
 * follow-up. The alternate flag is only carried so that follow-up can choose its URL.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.db.book.DbBookTab;
import com.mycompany.app.pref.PrefSync;

class WebViewActivity$134 implements Runnable {
    public final boolean alternate;
    public final WebViewActivity activity;

    public WebViewActivity$134(WebViewActivity webViewActivity, boolean z) {
        this.activity = webViewActivity;
        this.alternate = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DbBookTab.deleteTabs(this.activity.appContext, PrefSync.secretMode);
        WebViewActivity webViewActivity = this.activity;
        webViewActivity.tabList = null;
        webViewActivity.tabIndex = 0;
        webViewActivity.updateTabState();
        View view = this.activity.mainView;
        if (view == null) {
            return;
        }
        view.post(new WebViewActivity$134$1(this));
    }
}
