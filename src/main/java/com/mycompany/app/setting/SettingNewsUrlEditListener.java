package com.mycompany.app.setting;

import com.mycompany.app.dialog.DialogEditText;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefZtwo;

/**
 * Stores the feed address typed in the address dialog (the dialog has already refused an empty
 * or a non-web address) and shows it in row 2.
 */
class SettingNewsUrlEditListener implements DialogEditText.EditTextListener {
    public final SettingNews activity;
    public SettingNewsUrlEditListener(SettingNews activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(String text) {
        if (activity.infoDialog != null) {
            activity.infoDialog.dismiss();
            activity.infoDialog = null;
        }
        if (MainUtil.isSameText(PrefZtwo.mNewsUrl, text)) {
            return;
        }
        PrefZtwo.mNewsUrl = text;
        PrefSet.setString(16, activity.context, "mNewsUrl", text);
        if (activity.listAdapter != null) {
            activity.listAdapter.setItems(activity.getNewsItems());
        }
    }

    @Override
    public void onCancel() {
    }
}
