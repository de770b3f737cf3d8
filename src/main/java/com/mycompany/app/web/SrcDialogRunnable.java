/*
 * After the post runs, this applies PrefPdf.hideStatus and PrefPdf.hideNavi to the window through
 * MainUtil.setSystemUi. It does nothing if O0 has been cleared by then.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefPdf;

class SrcDialogRunnable implements Runnable {
    public final SrcDialogDismissListener outer;

    public SrcDialogRunnable(SrcDialogDismissListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        WebViewActivity activity = outer.activity;
        if (activity.O0 == null) {
            return;
        }
        MainUtil.setSystemUi(activity.getWindow(), PrefPdf.hideStatus, PrefPdf.hideNavi);
    }
}
