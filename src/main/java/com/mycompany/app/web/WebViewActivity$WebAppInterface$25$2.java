/*
 * Runnable with the same init and auto-translate steps as its sibling, but without a stored
 * script. It initializes translation when the context exists and DataTrans is not loaded, then
 * runs automatic translation unless transLang is set.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.data.DataTrans;
import com.mycompany.app.main.MainUtil;

class WebViewActivity$WebAppInterface$25$2 implements Runnable {
    public final WebViewActivity$WebAppInterface$25 parent;

    public WebViewActivity$WebAppInterface$25$2(WebViewActivity$WebAppInterface$25 task) {
        this.parent = task;
    }

    @Override
    public final void run() {
        if (this.parent.wai.activity.appContext != null && !DataTrans.getInstance(this.parent.wai.activity.appContext).isLoaded()) {
            MainUtil.runTransInit(this.parent.wai.activity.webView);
        }
        // A non-empty transLang leaves translation as it is.
        if (!TextUtils.isEmpty(this.parent.wai.activity.transLang)) {
            return;
        }
        MainUtil.runTransAuto(this.parent.wai.activity.webView);
    }
}
