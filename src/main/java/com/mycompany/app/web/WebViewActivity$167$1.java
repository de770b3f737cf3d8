/*
 * Resets full-screen preferences and reinitializes the window's system bars. When
 * PrefWeb.fullStatus or PrefWeb.fullNavi is set, the matching PrefMain full flag is turned off,
 * and for navigation naviMode is also set to 0. initSystemBars then runs with the current status
 * mode, and WebViewActivity$169 is posted on mainHandler unless a bar dialog is open.
 */
package com.mycompany.app.web;

import android.os.Handler;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefMain;
import com.mycompany.app.pref.PrefWeb;

class WebViewActivity$167$1 implements Runnable {
    public final WebViewActivity$167 parent;

    public WebViewActivity$167$1(WebViewActivity$167 parent) {
        this.parent = parent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (PrefWeb.fullStatus) {
            PrefMain.statusFull = false;
        }
        if (PrefWeb.fullNavi) {
            PrefMain.naviFull = false;
            PrefMain.naviMode = 0;
        }
        WebViewActivity$167 webViewActivity$167 = this.parent;
        WebViewActivity webViewActivity = webViewActivity$167.activity;
        // The preference changes above come first, so getStatusMode and initSystemBars see the
        // reset values.
        MainUtil.initSystemBars(webViewActivity.appContext, webViewActivity.getWindow(), webViewActivity$167.activity.getStatusMode());
        WebViewActivity webViewActivity2 = webViewActivity$167.activity;
        // An open barDialog stops the follow-up step, leaving only the preference reset and the
        // bar initialization.
        if (webViewActivity2.barDialog != null) {
            return;
        }
        Handler handler = webViewActivity2.mainHandler;
        if (handler != null) {
            handler.post(new WebViewActivity$169(webViewActivity2));
        }
    }
}
