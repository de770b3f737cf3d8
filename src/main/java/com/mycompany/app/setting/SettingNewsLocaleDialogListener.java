/*
 * Handles a pick in the region dialog. It closes the dialog first. Only when the index differs
 * from PrefZtwo.mNewsLocaleIndex does it update that field, write it through PrefSet and swap row
 * 5 for one that shows getLocaleText's name for the new index.
 */
package com.mycompany.app.setting;

import com.mycompany.app.main.MainSelectAdapter;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.soulbrowser.R;

/**
 * The region picked in the locale dialog (row 5) is stored as PrefZtwo.mNewsLocaleIndex and shown
 * in its row.
 */
class SettingNewsLocaleDialogListener implements MainSelectAdapter.MainSelectListener {
    public final SettingNews activity;
    public SettingNewsLocaleDialogListener(SettingNews activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index) {
        if (activity.localeDialog != null) {
            activity.localeDialog.dismiss();
            activity.localeDialog = null;
        }
        // Picking the current region again returns here, so nothing is written and row 5 stays as
        // it was.
        if (PrefZtwo.mNewsLocaleIndex == index) {
            return;
        }
        PrefZtwo.mNewsLocaleIndex = index;
        PrefSet.setInt(activity.context, 16, index, "mNewsLocaleIndex");
        if (activity.listAdapter != null) {
            activity.listAdapter.replaceItem(new SettingListAdapter.SettingItem(5,
                    R.string.news_locale, activity.getLocaleText(), 0, 1));
        }
    }
}
