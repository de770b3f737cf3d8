package com.mycompany.app.setting;

import com.mycompany.app.dialog.DialogEditorText;

/**
 * The icon dialog of row 12 reports its text and colour; no preference holds the news icon's
 * look, so the dialog only closes.
 */
class SettingNewsIconEditListener implements DialogEditorText.EditorSetListener {
    public final SettingNews activity;
    public SettingNewsIconEditListener(SettingNews activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSet(int color, String text) {
        if (activity.editIconDialog != null) {
            activity.editIconDialog.dismiss();
            activity.editIconDialog = null;
        }
    }
}
