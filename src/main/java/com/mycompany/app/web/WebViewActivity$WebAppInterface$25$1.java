/*
 * Runnable that takes and clears the pending translation script and runs it on the web view. It
 * then initializes translation when DataTrans reports it is not loaded, and runs automatic
 * translation only when no transLang is set.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.data.DataTrans;
import com.mycompany.app.main.MainUtil;

class WebViewActivity$WebAppInterface$25$1 implements Runnable {
    public final WebViewActivity$WebAppInterface$25 parent;

    public WebViewActivity$WebAppInterface$25$1(WebViewActivity$WebAppInterface$25 task) {
        this.parent = task;
    }

    @Override
    public final void run() {
        String script = this.parent.wai.activity.transScript;
        this.parent.wai.activity.transScript = null;
        MainUtil.runTransCommand(this.parent.wai.activity.webView, script);
        // A null appContext skips the init check entirely.
        if (this.parent.wai.activity.appContext != null && !DataTrans.getInstance(this.parent.wai.activity.appContext).isLoaded()) {
            MainUtil.runTransInit(this.parent.wai.activity.webView);
        }
        // A non-empty transLang ends the run before automatic translation.
        if (!TextUtils.isEmpty(this.parent.wai.activity.transLang)) {
            return;
        }
        MainUtil.runTransAuto(this.parent.wai.activity.webView);
    }
}
