package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefPdf;

/**
 * Runnable that reapplies system bar visibility to the activity window from PrefPdf.hideStatus and
 * hideNavi. It is skipped when mainHandler has become null.
 */
class WebViewActivity$582$1 implements Runnable {
    public final WebViewActivity$582 listener;

    public WebViewActivity$582$1(WebViewActivity$582 listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (this.listener.activity.mainHandler != null) {
            MainUtil.setSystemUi(this.listener.activity.getWindow(), PrefPdf.hideStatus, PrefPdf.hideNavi);
        }
    }
}
