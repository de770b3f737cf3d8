/*
 * Shows the apps_none toast, using the activity reached through the outer WebViewActivity$428
 * instance.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class WebViewActivity$428$1 implements Runnable {
    public final WebViewActivity$428 outer;

    public WebViewActivity$428$1(WebViewActivity$428 outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        MainUtil.showToast(this.outer.activity, R.string.apps_none);
    }
}
