/*
 * Handles the region popup. onItemClick maps the tapped position through
 * SettingNews.localeIndexes, and only a changed value is written to PrefZtwo.mNewsLocaleValue and
 * PrefSet, followed by a full rebuild of the list from getNewsItems. onDismiss clears the popup
 * references.
 */
package com.mycompany.app.setting;

import android.view.View;

import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.view.MyPopupMenu;

/**
 * Region popup of row 3: the picked position is stored as its region index
 * (PrefZtwo.mNewsLocaleValue).
 */
class SettingNewsLocalePopupListener implements MyPopupMenu.MyPopupListener {
    public final SettingNews activity;
    public SettingNewsLocalePopupListener(SettingNews activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        if (activity.localeMenu != null) {
            activity.activePopup = null;
            activity.localeMenu.dismiss();
            activity.localeMenu = null;
        }
    }

    @Override
    public boolean onItemClick(View view, int index) {
        // Out-of-range positions are ignored. localeIndexes has length 0, so any index, even 0,
        // returns here.
        if (index < 0 || index >= SettingNews.localeIndexes.length) {
            return true;
        }
        int value = SettingNews.localeIndexes[index];
        if (PrefZtwo.mNewsLocaleValue != value) {
            PrefZtwo.mNewsLocaleValue = value;
            PrefSet.setInt(activity.context, 16, value, "mNewsLocaleValue");
            if (activity.listAdapter != null) {
                activity.listAdapter.setItems(activity.getNewsItems());
            }
        }
        // Every path returns true, whether or not the value changed.
        return true;
    }
}
