package com.mycompany.app.setting;

import android.content.DialogInterface;

/**
 * Drops the dialog's reference on close, so the next tap builds a fresh one.
 */
class SettingNewsIconDismissListener implements DialogInterface.OnDismissListener {
    public final SettingNews activity;
    public SettingNewsIconDismissListener(SettingNews activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity.editIconDialog != null) {
            activity.editIconDialog.dismiss();
            activity.editIconDialog = null;
        }
    }
}
