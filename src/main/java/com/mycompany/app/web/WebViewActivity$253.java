/*
 * Listener for the message dialog. Clearing starts the dialog's clear state and deletes the recent
 * records through a runTask job. The settings action opens SettingCustom for the current page.
 */
package com.mycompany.app.web;

import android.content.Intent;

import com.mycompany.app.dialog.DialogSetMsg;
import com.mycompany.app.setting.SettingCustom;

class WebViewActivity$253 implements DialogSetMsg.DialogMsgListener
{
    public final WebViewActivity activity;
    public WebViewActivity$253(final WebViewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClear() {
        final WebViewActivity activity = this.activity;
        // With no open dialog, the clear is not started at all.
        if (activity.mDialogSetMsg == null) {
            return;
        }
        activity.mDialogSetMsg.startClear();
        this.activity.runTask(new WebViewActivity$253$1(this));
    }
    
    @Override
    public final void onSetting() {
        // The path comes from the current URL, fetched with getCurrentUrl(false); EXTRA_NOTI true
        // and EXTRA_INDEX 10 are passed as fixed extras.
        final String path = WebViewActivity.getCustomPath(this.activity.getCurrentUrl(false));
        final Intent intent = new Intent(this.activity.context, SettingCustom.class);
        intent.putExtra("EXTRA_PATH", path);
        intent.putExtra("EXTRA_NOTI", true);
        intent.putExtra("EXTRA_INDEX", 10);
        this.activity.startActivity(intent);
    }
}
