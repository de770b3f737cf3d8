/*
 * Clears SettingNews.seekDialog when the count seek dialog closes, so the next choice of index 2
 * in the count popup builds a fresh dialog.
 */
package com.mycompany.app.setting;

import android.content.DialogInterface;

class SettingNewsSeekDismissListener implements DialogInterface.OnDismissListener {
    public final SettingNews activity;
    public SettingNewsSeekDismissListener(SettingNews activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity.seekDialog != null) {
            activity.seekDialog.dismiss();
            activity.seekDialog = null;
        }
    }
}
