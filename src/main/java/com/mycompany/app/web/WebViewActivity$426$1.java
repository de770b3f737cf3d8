/*
 * Runnable that, when run, shows a toast with the apps_none string resource, using the activity
 * reached through its enclosing runnable.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class WebViewActivity$426$1 implements Runnable {
    public final WebViewActivity$426 outerRunnable;

    public WebViewActivity$426$1(WebViewActivity$426 outerRunnable) {
        this.outerRunnable = outerRunnable;
    }

    @Override
    public final void run() {
        WebViewActivity activity = this.outerRunnable.activity;
        MainUtil.showToast(activity, R.string.apps_none);
    }
}
