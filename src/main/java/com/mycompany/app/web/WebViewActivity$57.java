package com.mycompany.app.web;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mycompany.app.db.book.DbBookDown;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefMain;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.widget.WidgetSearchProviderDark;
import com.mycompany.app.widget.WidgetSearchProviderLight;

/**
 * Startup Runnable that loads the native library unless MainApp says it is loaded. On the first
 * run in the process it also checks downloads, re-checks a set saved path, and sends an update
 * broadcast to both search widget providers. MainApp's static mLibLoaded and mFirstLoad flags are
 * shared state, so later runs skip these one-time steps. runStartCheck follows when the
 * start-check pref is on or this was the first load.
 */
class WebViewActivity$57 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$57(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Load errors are caught and mLibLoaded stays false, so the next run of this class or of
        // WebViewActivity$58 tries again.
        if (!MainApp.mLibLoaded) {
            try {
                System.loadLibrary("myutil");
                MainApp.mLibLoaded = true;
            } catch (UnsatisfiedLinkError e) {
            } catch (Exception e) {
            }
        }
        // The flag is copied to a local before it is cleared, so the final check still knows this
        // run was the first.
        boolean firstLoad = MainApp.mFirstLoad;
        if (firstLoad) {
            MainApp.mFirstLoad = false;
            DbBookDown.checkDownloads(this.activity.context);
            if (!TextUtils.isEmpty(PrefMain.mSavedPath)) {
                MainUtil.checkSavedPath(this.activity.context, true);
            }
            Context context = this.activity.context;
            if (context != null) {
                // refresh both search widget variants
                try {
                    Intent lightIntent = new Intent(context, WidgetSearchProviderLight.class);
                    lightIntent.setAction("com.mycompany.app.soulbrowser.ACTION_SRCHGET_UPDATE");
                    context.sendBroadcast(lightIntent);
                    Intent darkIntent = new Intent(context, WidgetSearchProviderDark.class);
                    darkIntent.setAction("com.mycompany.app.soulbrowser.ACTION_SRCHGET_UPDATE");
                    context.sendBroadcast(darkIntent);
                } catch (Exception e) {
                }
            }
        }
        // Example: with the start check off on a later run, runStartCheck is skipped; if either
        // value is true, it runs.
        if (PrefWeb.mStartCheck || firstLoad) {
            WebViewActivity.runStartCheck(this.activity);
        }
    }
}
