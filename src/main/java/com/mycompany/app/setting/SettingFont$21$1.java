/*
 * Loads the pending preview HTML into the web view under mPreviewName, then clears mIsReloading.
 */
package com.mycompany.app.setting;

import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.web.WebNestView;

class SettingFont$21$1 implements Runnable {
    public final SettingFont$21 parent;

    public SettingFont$21$1(SettingFont$21 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        SettingFont activity = this.parent.activity;
        String html = activity.mPreviewHtml;
        // The field is cleared before it is used, so each stored HTML string is loaded at most
        // once by this runnable.
        activity.mPreviewHtml = null;
        // A null or empty string means there is nothing to show, so only the reloading flag is
        // reset.
        if (TextUtils.isEmpty(html)) {
            activity.mIsReloading = false;
            return;
        }
        WebNestView view = activity.mWebView;
        if (view == null) {
            return;
        }
        MainUtil.loadHtml(view, activity.mPreviewName, html);
        activity.mIsReloading = false;
    }
}
