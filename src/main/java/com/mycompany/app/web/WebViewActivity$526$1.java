/*
 * Runnable that applies a tab selection in the activity. When the requested mode differs from
 * PrefSync.secretMode, the list and index are kept in pendingTabList and pendingTabIndex, and the
 * PrefSync index for the target mode is set before switchSecretMode runs. Otherwise the list or
 * the single index is applied directly.
 */
package com.mycompany.app.web;

import com.mycompany.app.pref.PrefSync;

import java.util.ArrayList;

class WebViewActivity$526$1 implements Runnable {

    public final boolean hasList;

    public final ArrayList list;
    public final int index;
    public final boolean secretMode;
    public final WebViewActivity$526 outer;

    public WebViewActivity$526$1(WebViewActivity$526 webViewActivity$526, boolean hasList, ArrayList list, int index, boolean secretMode) {
        this.outer = webViewActivity$526;
        this.hasList = hasList;
        this.list = list;
        this.index = index;
        this.secretMode = secretMode;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebViewActivity webViewActivity = this.outer.activity;
        ArrayList arrayList = this.list;
        boolean current = PrefSync.secretMode;
        boolean target = this.secretMode;
        int tabIndex = this.index;
        boolean withList = this.hasList;
        // Example: current false, target true, index 3, no list: mSecretIndex becomes 3,
        // switchSecretMode(true) runs, and neither setTabList nor selectTab is called.
        if (current != target) {
            // Without a list, pendingTabList and pendingTabIndex keep their earlier values.
            if (withList) {
                webViewActivity.pendingTabList = arrayList;
                webViewActivity.pendingTabIndex = tabIndex;
            }
            if (target) {
                PrefSync.mSecretIndex = tabIndex;
            } else {
                PrefSync.mNormalIndex = tabIndex;
            }
            webViewActivity.switchSecretMode(target);
            return;
        }
        if (withList) {
            webViewActivity.setTabList(tabIndex, arrayList);
        } else {
            webViewActivity.selectTab(tabIndex, false);
        }
    }
}
