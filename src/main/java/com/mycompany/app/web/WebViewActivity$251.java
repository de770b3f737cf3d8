/*
 * Listener for the message dialog. Apply starts deleting the recent-book records, and Setting
 * opens the SettingCustom screen for the current page.
 */
package com.mycompany.app.web;

import android.content.Intent;

import com.mycompany.app.dialog.DialogSetMsg;
import com.mycompany.app.setting.SettingCustom;

class WebViewActivity$251 implements DialogSetMsg.DialogMsgListener {

    public final WebViewActivity activity;

    public WebViewActivity$251(final WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApply() {
        WebViewActivity activity = this.activity;
        DialogSetMsg dialog = activity.mDialogSetMsg;
        if (dialog == null) {
            return;
        } else {
            // The first button is disabled before the task is queued, so repeated taps cannot
            // start another delete.
            dialog.disableFirstButton();
            activity.runTask(new WebViewActivity$251$1(this));
        }
    }

    @Override
    public void onSetting() {
        WebViewActivity activity = this.activity;
        int index = WebViewActivity.sStaticIndex;
        // The current URL is trimmed by trimUrl and sent as EXTRA_PATH, together with EXTRA_NOTI
        // set to true and EXTRA_INDEX set to 10.
        String path = WebViewActivity.trimUrl(activity.getCurrentUrl(false));
        Intent intent = new Intent(activity.context, SettingCustom.class);
        intent.putExtra("EXTRA_PATH", path);
        intent.putExtra("EXTRA_NOTI", true);
        intent.putExtra("EXTRA_INDEX", 10);
        activity.startActivity(intent);
    }
}
