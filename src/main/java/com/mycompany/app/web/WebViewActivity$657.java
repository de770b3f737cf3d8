package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogConfirm;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefZtri;

class WebViewActivity$657 implements Runnable, DialogConfirm.DialogConfListener {
    public final WebViewActivity activity;

    public WebViewActivity$657(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    /**
     * Restarts the browser (the restart guide confirmed).
     */
    @Override
    public void run() {
        WebViewActivity.startRestart(this.activity);
    }

    /**
     * The restart guide's OK (WebViewActivity$514): a checked box turns the guide off, in memory
     * and in the stored prefs; the guide closes and the browser restarts.
     */
    @Override
    public void onConfirm(boolean checked) {
        if (checked) {
            PrefZtri.mGuideRest = false;
            PrefSet.setBoolean(17, this.activity.context, "mGuideRest", false);
        }
        this.activity.closeRestartGuide();
        run();
    }
}
