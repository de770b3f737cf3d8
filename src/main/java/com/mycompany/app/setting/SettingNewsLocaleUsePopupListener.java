package com.mycompany.app.setting;

import android.view.View;

import com.mycompany.app.view.MyPopupMenu;

/**
 * Popup of row 8 (locale, not used). No preference holds the choice, so a pick only closes the
 * popup.
 */
class SettingNewsLocaleUsePopupListener implements MyPopupMenu.MyPopupListener {
    public final SettingNews activity;
    public SettingNewsLocaleUsePopupListener(SettingNews activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        if (activity.localeUseMenu != null) {
            activity.activePopup = null;
            activity.localeUseMenu.dismiss();
            activity.localeUseMenu = null;
        }
    }

    @Override
    public boolean onItemClick(View view, int index) {
        return true;
    }
}
