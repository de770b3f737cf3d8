/*
 * Listens for KeyHelper events. A shown or hidden change stores the flag on the activity and posts
 * WebViewActivity$11$1 to react to it. A release posts a system bar update, but only below API
 * level R.
 */
package com.mycompany.app.web;

import android.os.Build;

import com.mycompany.app.help.KeyHelper;

class WebViewActivity$11 implements KeyHelper.KeyHelperListener {
    public final WebViewActivity activity;

    public WebViewActivity$11(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onKeyHelperState(boolean shown) {
        // keyboardShown is stored before any check, so the flag stays current even when mainView
        // is null and nothing is posted.
        this.activity.keyboardShown = shown;
        if (this.activity.mainView == null) {
            return;
        }

        this.activity.mainView.post(new WebViewActivity$11$1(this));
    }

    @Override
    public final void onKeyHelperRelease() {
        // On API R and above, a release does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (this.activity.mainView == null) {
                return;
            }

            this.activity.mainView.post(new WebViewActivity$11$2(this));
        }
    }
}
