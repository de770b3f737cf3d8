/*
 * Runnable that reapplies the window's system UI with the PrefPdf status and navigation hide
 * flags, read at run time, unless the activity's mainHandler is null.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefPdf;

class WebViewActivity$580$1 implements Runnable {
    public final WebViewActivity$580 listener;

    public WebViewActivity$580$1(WebViewActivity$580 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // A null mainHandler ends the task without touching the window.
        if (this.listener.activity.mainHandler == null) {
            return;
        }

        MainUtil.setSystemUi(this.listener.activity.getWindow(), PrefPdf.hideStatus, PrefPdf.hideNavi);
    }
}
