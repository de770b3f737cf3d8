/*
 * Reapplies system bar state for the activity. It first calls WebViewActivity.updateSystemBar. On
 * API 30 and up, unless PrefWeb.keepSystemBar is set, it calls one of two insets-controller
 * methods with type 2, chosen by isFullMode. Finally it calls updateBarMode(true) when the
 * activity is not in full mode.
 */
package com.mycompany.app.web;

import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefWeb;

class SystemBarTask implements Runnable
{
    private final WebViewActivity activity;

    public SystemBarTask(WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        WebViewActivity.updateSystemBar(activity);
        if (!PrefWeb.keepSystemBar && Build.VERSION.SDK_INT >= 30)
        {
            Window window = activity.getWindow();
            View view = activity.getRootLayout();
            WindowInsetsControllerCompat compat = activity.getInsetsCompat();
            boolean hide = activity.isFullMode;
            // The activity's cached controller is used first; only when it is null is one fetched
            // from MainUtil.getInsetsController. Nothing changes if the window is null or neither
            // controller exists.
            if (window != null && (compat != null
                    || (compat = MainUtil.getInsetsController(window, view)) != null))
            {
                // type 2 is the navigation bars
                if (hide)
                {
                    compat.g(2);
                }
                else
                {
                    compat.a(2);
                }
            }
        }
        if (!activity.isFullMode)
        {
            activity.updateBarMode(true);
        }
    }
}
