/*
 * Re-reads theme and view preferences into the activity, queued by DarkChangedRunnable. It
 * snapshots the old web dark flag and theme color, recomputes MainApp.isDarkMode and darkWeb,
 * applies the theme and may show the dark guide. It then reconciles night mode, view mode, view
 * position and web option, acting on at most one of these per run.
 */
package com.mycompany.app.web;

import android.content.res.Resources;
import android.text.TextUtils;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.pref.PrefZtri;

class PrefUpdateRunnable implements Runnable
{
    private final WebViewActivity activity;

    PrefUpdateRunnable(final WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // Captured before the recheck so applyTheme can compare the old and new web dark state.
        boolean oldNightCss = MainApp.darkWeb;
        int initAlpha = this.activity.getThemeColor();
        Resources res = this.activity.getResources();
        MainApp.isDarkMode = MainUtil.checkDarkMode(res, true);
        MainApp.darkWeb = MainUtil.checkDarkMode(res, false);
        this.activity.applyTheme(initAlpha, this.activity.nightMode, oldNightCss);
        // The guide shows only with darkType 1, the guide preference on, web dark active and
        // skipDarkGuide unset.
        if(MainApp.darkType == 1 && PrefZtri.mGuideDark && MainApp.darkWeb && !this.activity.skipDarkGuide)
        {
            this.activity.showDarkGuide();
        }
        boolean nightMode = MainUtil.isDarkMode(activity.fullMode);
        // A night mode change is only recorded; the view checks wait for a later run.
        if(this.activity.nightMode != nightMode)
        {
            this.activity.nightMode = nightMode;
        }
        else
        {
            int viewY = this.activity.getViewY();
            int itemY = this.activity.getItemY();
            if(this.activity.viewMode != PrefWeb.mViewMode)
            {
                this.activity.viewMode = PrefWeb.mViewMode;
                this.activity.viewY = viewY;
                if(this.activity.viewMode == 1
                        && !TextUtils.isEmpty(this.activity.pageUrl)
                        && !this.activity.pageUrl.startsWith("http://")
                        && !this.activity.pageUrl.startsWith("file:///"))
                {
                    MainUtil.applyViewMode(this.activity.webFrame, this.activity.webView, this.activity.pageUrl);
                }
                else
                {
                    this.activity.updateViewPos(viewY, itemY);
                }
            }
            else if(this.activity.viewY != viewY)
            {
                this.activity.viewY = viewY;
                this.activity.updateViewPos(viewY, itemY);
            }
            else if(this.activity.webOption != PrefWeb.webOption)
            {
                this.activity.webOption = PrefWeb.webOption;
                // A web option change repositions only in view mode 2 in full mode, first setting
                // pendingViewY to viewY plus one.
                if(this.activity.viewMode == 2 && this.activity.fullMode)
                {
                    this.activity.pendingViewY = viewY + 1;
                    this.activity.updateViewPos(viewY, itemY);
                }
            }
        }
    }
}
