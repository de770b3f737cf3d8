/*
 * Runnable that calls MainUtil.releaseMemory() when run, reaching the activity through the
 * WebViewActivity$537 instance it is built with.
 */
package com.mycompany.app.web;

import android.content.Context;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$537$1 implements Runnable {

    public final WebViewActivity$537 outer;

    public WebViewActivity$537$1(WebViewActivity$537 outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        Context context = outer.activity.context;
        MainUtil.releaseMemory();
    }
}
