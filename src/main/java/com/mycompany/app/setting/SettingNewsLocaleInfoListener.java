package com.mycompany.app.setting;

import android.view.View;

/**
 * The info button of the locale dialog closes it and leaves the region as it is.
 */
class SettingNewsLocaleInfoListener implements View.OnClickListener {
    public final SettingNews activity;
    public SettingNewsLocaleInfoListener(SettingNews activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.localeDialog != null) {
            activity.localeDialog.dismiss();
            activity.localeDialog = null;
        }
    }
}
