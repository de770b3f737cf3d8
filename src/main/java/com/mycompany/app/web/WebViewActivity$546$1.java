/*
 * Runnable that, when run, calls MainUtil.deleteTemp() to remove temporary data for the activity
 * reached through the held WebViewActivity$546.
 */
package com.mycompany.app.web;

import android.content.Context;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$546$1 implements Runnable {
    /**
     * Outer object whose activity field is read in run.
     */
    public final WebViewActivity$546 activity;

    public WebViewActivity$546$1(final WebViewActivity$546 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Context context = activity.activity.context;
        MainUtil.deleteTemp();
    }
}
;
