/*
 * Click handler for the splash view. It hides the splash view with hide(true); if the mSplash
 * preference is on, it first turns it off in memory and saves it.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefSync;

class WebViewActivity$42 implements View.OnClickListener {
    public final WebViewActivity activity;

    public WebViewActivity$42(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // A click after the splash view has been cleared does nothing and leaves the preference
        // untouched.
        if (this.activity.mSplashView == null) {
            return;
        }
        if (PrefSync.mSplash) {
            PrefSync.mSplash = false;
            PrefSet.setBoolean(11, this.activity.appContext, "mSplash", false);
        }
        this.activity.mSplashView.hide(true);
    }
}
