/*
 * Reapplies full-screen state. It calls updateFullScreen first. Then, on API 30 and above with
 * navigation not shown, it hides or shows window inset type 2 according to isFullScreen. It
 * finishes by calling updateSystemBars(true) when the activity is not in full screen.
 */
package com.mycompany.app.web;

import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefWeb;

class WebViewActivity$12 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$12(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WebViewActivity.updateFullScreen(this.activity);
        WebViewActivity current;
        WindowInsetsControllerCompat compat;
        if (!PrefWeb.showNavi) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Window window = this.activity.getWindow();
                View layout = this.activity.getMainLayout();
                current = this.activity;
                compat = current.getInsetsController();
                boolean fullScreen = this.activity.isFullScreen;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (window != null) {
                        // If the activity has no cached insets controller, one is obtained from
                        // MainUtil for this window and layout. When both are null, nothing is
                        // hidden or shown.
                        if (compat == null) {
                            compat = MainUtil.getInsetsController(window, layout);
                        }

                        if (compat != null) {
                            if (fullScreen) {
                                compat.hide(2);
                            } else {
                                compat.show(2);
                            }
                        }
                    }
                }
            }
        }

        current = this.activity;
        // isFullScreen is read again here, after updateFullScreen has run, rather than reusing the
        // earlier local value.
        if (!current.isFullScreen) {
            this.activity.updateSystemBars(true);
        }
    }
}
