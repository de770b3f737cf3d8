/*
 * In landscape with the landscape lock preference on, shows the lock view, but only when one
 * already exists; otherwise it does nothing.
 */
package com.mycompany.app.web;

import com.mycompany.app.pref.PrefZtwo;

class WebViewActivity$222 implements Runnable {

    public final WebViewActivity activity;
    public WebViewActivity$222 (WebViewActivity context) {
        activity = context;
    }

    @Override
    public void run() {
        if (activity.mLandscape && PrefZtwo.mLockLand) {
            if (activity.mLockView == null) {
                return;
            }
            WebViewActivity.showLockView(activity);
        }
    }
}
