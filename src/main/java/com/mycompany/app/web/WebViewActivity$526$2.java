/*
 * Runnable that carries a tab list, a tab index and a secret-mode flag, and on run passes them
 * unchanged to the static WebViewActivity.handleTabList with the outer activity.
 */
package com.mycompany.app.web;

import java.util.ArrayList;

class WebViewActivity$526$2 implements Runnable {

    public final boolean hasList;

    public final ArrayList list;
    public final int index;
    public final boolean secretMode;
    public final WebViewActivity$526 outer;

    public WebViewActivity$526$2(WebViewActivity$526 webViewActivity$526, boolean hasList, ArrayList list, int index, boolean secretMode) {
        this.outer = webViewActivity$526;
        this.hasList = hasList;
        this.list = list;
        this.index = index;
        this.secretMode = secretMode;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every field is final, so the call gets exactly the values the constructor received.
        WebViewActivity webViewActivity = this.outer.activity;
        ArrayList arrayList = this.list;
        WebViewActivity.handleTabList(webViewActivity, this.hasList, arrayList, this.index, this.secretMode);
    }
}
