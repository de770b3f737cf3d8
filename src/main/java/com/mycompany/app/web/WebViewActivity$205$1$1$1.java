/*
 * Last setup step: passes lastUrl to updateUrl and clears urlPending. It then ends the rebuild by
 * clearing isRecreating, unless lastUrl is non-empty, in which case it posts WebViewActivity$206
 * to finish the rebuild.
 */
package com.mycompany.app.web;

import android.text.TextUtils;
import android.view.View;

class WebViewActivity$205$1$1$1 implements Runnable {
    public final WebViewActivity$205$1$1 parent;

    public WebViewActivity$205$1$1$1(WebViewActivity$205$1$1 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        WebViewActivity activity = this.parent.parent.parent.activity;
        // If the web view is gone by now, the rebuild ends without touching the url.
        if (activity.webView == null) {
            activity.isRecreating = false;
            return;
        }
        activity.updateUrl(activity.lastUrl, false, true);
        activity.urlPending = false;
        if (TextUtils.isEmpty(activity.lastUrl)) {
            activity.isRecreating = false;
        } else {
            View view = activity.mainView;
            if (view != null) {
                view.post(new WebViewActivity$206(activity));
            }
        }
    }
}
