package com.mycompany.app.web;

import android.content.res.Resources;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.pref.PrefZtri;

class WebViewActivity$564 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$564(WebViewActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        // The old dark mode is captured before the MainApp flags are recomputed, so applyColor can
        // compare old and new.
        boolean oldDarkMode = MainApp.darkWeb;
        int statusHeight = this.activity.getStatusHeight();
        Resources resources = this.activity.getResources();
        MainApp.isDarkMode = MainUtil.checkDarkMode(resources, true);
        MainApp.darkWeb = MainUtil.checkDarkMode(resources, false);
        boolean applyColor = this.activity.applyColor(statusHeight, this.activity.lastState, oldDarkMode);
        // Saved flags are updated only on change. Bar colors are pushed to nestView only when
        // applyColor returned false.
        if (!(this.activity.savedFullFlag == PrefWeb.fullStatus && this.activity.savedFullNavi == PrefWeb.fullNavi)) {
            this.activity.savedFullFlag = PrefWeb.fullStatus;
            this.activity.savedFullNavi = PrefWeb.fullNavi;
            if (!(applyColor || this.activity.webView == null)) {
                this.activity.webView.setBarColors(this.activity.barColorA, this.activity.barColorB);
            }
        }
        // The hint needs darkType 1, darkHint on, dark mode active, and hasFirstRun false.
        if (MainApp.darkType == 1 && PrefZtri.mGuideDark && MainApp.darkWeb && !this.activity.hasFirstRun) {
            this.activity.showDarkNotice();
        }
        boolean darkContext = MainUtil.isDarkMode(this.activity.context);
        // When the dark context changed, only setDarkState runs and the size check is skipped.
        if (this.activity.lastState != darkContext) {
            this.activity.setDarkState(darkContext);
            return;
        }
        int sizeA = this.activity.getSizeA();
        // Size is updated only when lastSizeKey differs from getSizeA.
        if (this.activity.lastSizeKey != sizeA) {
            this.activity.updateSize(sizeA, this.activity.getSizeB());
        }
        this.activity.setDarkState(darkContext);
    }
}
