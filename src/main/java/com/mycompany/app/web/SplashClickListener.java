/*
 * A tap on the splash turns the splash preference off, writing it only while it is still on, and
 * then hides the splash. Taps do nothing while mSplash is null.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefSync;

class SplashClickListener implements View.OnClickListener {

    public final WebViewActivity activity;

    public SplashClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 스플래시 사용 해제
        if (this.activity.mSplash != null) {
            if (PrefSync.mSplash) {
                PrefSync.mSplash = false;
                PrefSet.setBoolean(11, this.activity.mContext, "mSplash",
                    PrefSync.mSplash);
            }
            this.activity.mSplash.hide(true);
        }
    }
}
