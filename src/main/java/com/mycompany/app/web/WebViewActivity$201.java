/*
 * Tells MainWebDestroy that the web screen is busy while webWorking, tabWorking or pageWorking is
 * set, or isWebBusy() returns true; evaluation stops at the first true term.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainWebDestroy;

class WebViewActivity$201 implements MainWebDestroy.WebBusyListener {
    public final WebViewActivity activity;

    public WebViewActivity$201(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean isBusy() {
        WebViewActivity activity = this.activity;
        return activity.webWorking ||
                activity.tabWorking ||
                activity.pageWorking ||
                activity.isWebBusy();
    }
}
