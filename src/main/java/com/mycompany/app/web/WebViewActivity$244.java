/*
 * Button listener for a confirm dialog. OK and Cancel both close the dialog through
 * closeConfirmDialog, and Cancel also opens the SettingDown screen when a web view exists.
 */
package com.mycompany.app.web;

import android.content.Intent;

import com.mycompany.app.dialog.DialogConfirm;
import com.mycompany.app.setting.SettingDown;

class WebViewActivity$244 implements DialogConfirm.DialogConfBtnListener {

    public final WebViewActivity activity;

    public WebViewActivity$244(final WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk(boolean webView) {
        WebViewActivity act = this.activity;
        int index = WebViewActivity.sStaticIndex;
        act.closeConfirmDialog();
    }

    @Override
    public void onNeutral() {
    }

    @Override
    public void onCancel() {
        WebViewActivity act = this.activity;
        int index = WebViewActivity.sStaticIndex;
        // The dialog is closed first, so it closes even when no web view exists.
        act.closeConfirmDialog();
        WebNestView nestView = act.webView;
        if (nestView == null) {
            return;
        } else {
            // EXTRA_NOTI set to true and EXTRA_INDEX set to 2 are passed for SettingDown to read.
            Intent intent = new Intent(act.context, SettingDown.class);
            intent.putExtra("EXTRA_NOTI", true);
            intent.putExtra("EXTRA_INDEX", 2);
            act.startActivity(intent);
        }
    }
}
