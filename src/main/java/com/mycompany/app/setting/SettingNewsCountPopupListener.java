/*
 * Handles the count popup menu on the news settings screen. Choosing the item at index 2 opens a
 * seek dialog, wired to SettingNewsSeekListener and SettingNewsSeekDismissListener. Other items
 * apply a value directly through SettingNews.applySeekValue. Dismissing the popup clears countMenu
 * and activePopup together.
 */
package com.mycompany.app.setting;

import android.view.View;

import com.mycompany.app.dialog.DialogSeekSimple;
import com.mycompany.app.view.MyPopupMenu;

class SettingNewsCountPopupListener implements MyPopupMenu.MyPopupListener {
    public final SettingNews activity;
    public SettingNewsCountPopupListener(SettingNews activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // 팝업 메뉴 숨김 전
        if (activity.countMenu != null) {
            activity.activePopup = null;
            activity.countMenu.dismiss();
            activity.countMenu = null;
        }
    }

    @Override
    public boolean onItemClick(View view, int index) {
        // Index 2 opens the dialog only when no other dialog is busy; otherwise the tap is still
        // consumed by the final return true.
        if (index == 2) {
            if (!activity.isDialogBusy()) {
                if (activity.seekDialog != null) {
                    activity.seekDialog.dismiss();
                    activity.seekDialog = null;
                }

                // A stored seekValue of zero or less starts the dialog at 5, so the slider is
                // never opened at a non-positive position.
                int value = activity.seekValue;
                if (value <= 0) {
                    value = 5;
                }

                activity.seekDialog = new DialogSeekSimple(activity, 8, value,
                        new SettingNewsSeekListener(activity));
                activity.seekDialog.setOnDismissListener(new SettingNewsSeekDismissListener(activity));
                return true;
            }
        } else {
            // Item 1 is passed on as -1, and any other index goes through unchanged, so item 0
            // applies 0.
            if (index == 1) {
                index = -1;
            }

            SettingNews.applySeekValue(activity, index);
        }

        return true;
    }
}
