/*
 * Clears SettingNews.infoDialog when the address dialog closes, so isDialogBusy no longer counts
 * it as open.
 */
package com.mycompany.app.setting;

import android.content.DialogInterface;

/**
 * Drops the address dialog's reference on close.
 */
class SettingNewsUrlDismissListener implements DialogInterface.OnDismissListener {
    public final SettingNews activity;
    public SettingNewsUrlDismissListener(SettingNews activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity.infoDialog != null) {
            activity.infoDialog.dismiss();
            activity.infoDialog = null;
        }
    }
}
