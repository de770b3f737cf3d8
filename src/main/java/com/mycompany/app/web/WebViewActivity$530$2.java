/*
 * Holds the two flags, list and index it was built with. When run, it passes them unchanged,
 * together with the listener's activity, to WebViewActivity.applyTabResult.
 */
package com.mycompany.app.web;

import java.util.ArrayList;

class WebViewActivity$530$2 implements Runnable {
    public final boolean hasList;
    public final ArrayList list;
    public final int index;
    public final boolean altMode;
    public final WebViewActivity$530 listener;

    public WebViewActivity$530$2(WebViewActivity$530 webViewActivity$530, boolean z, ArrayList arrayList, int i, boolean z2) {
        this.listener = webViewActivity$530;
        this.hasList = z;
        this.list = arrayList;
        this.index = i;
        this.altMode = z2;
    }

    @Override
    public final void run() {
        WebViewActivity.applyTabResult(this.listener.activity, this.hasList, this.list, this.index, this.altMode);
    }
}
