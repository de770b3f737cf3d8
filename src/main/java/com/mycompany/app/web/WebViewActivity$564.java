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
        // The old dark mode is captured before the MainApp flags are recomputed, so applyThemeChange
        // can compare old and new.
        boolean oldDarkMode = MainApp.darkWeb;
        int statusHeight = this.activity.getThemeColor();
        Resources resources = this.activity.getResources();
        MainApp.isDarkMode = MainUtil.checkDarkMode(resources, true);
        MainApp.darkWeb = MainUtil.checkDarkMode(resources, false);
        boolean applyColor = this.activity.nightMode != MainApp.isDarkMode;
        this.activity.applyThemeChange(statusHeight, this.activity.nightMode, oldDarkMode);
        // Saved flags are updated only on change. The system bars follow them only when
        // applyThemeChange did not already update them.
        if (!(this.activity.savedFullFlag == PrefWeb.fullStatus && this.activity.savedFullNavi == PrefWeb.fullNavi)) {
            this.activity.savedFullFlag = PrefWeb.fullStatus;
            this.activity.savedFullNavi = PrefWeb.fullNavi;
            if (!(applyColor || this.activity.webView == null)) {
                this.activity.updateSystemBars(true);
            }
        }
        // The hint needs darkType 1, darkHint on, dark mode active, and hasFirstRun false.
        if (MainApp.darkType == 1 && PrefZtri.mGuideDark && MainApp.darkWeb && !this.activity.hasFirstRun) {
            this.activity.showDarkNotice();
        }
        boolean darkContext = MainUtil.isDarkMode(this.activity.context);
        // The night mode follows the dark state of the context; the bar sizes of full screen are
        // the full screen dialog's ($560).
        this.activity.nightMode = darkContext;
    }
}
