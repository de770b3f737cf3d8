package com.mycompany.app.setting;

import android.content.DialogInterface;

/**
 * Drops the dialog's reference on close, so the next tap builds a fresh one.
 */
class SettingNewsLocaleDismissListener implements DialogInterface.OnDismissListener {
    public final SettingNews activity;
    public SettingNewsLocaleDismissListener(SettingNews activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity.localeDialog != null) {
            activity.localeDialog.dismiss();
            activity.localeDialog = null;
        }
    }
}
