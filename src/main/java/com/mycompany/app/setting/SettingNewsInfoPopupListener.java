/*
 * Handles the custom news URL popup on the news settings screen. Item 1 opens a DialogEditText
 * seeded with PrefZtwo.mNewsUrl, whose edit and dismiss callbacks go to SettingNewsUrlEditListener
 * and SettingNewsUrlDismissListener. Any other item clears the URL. Dismissing the popup resets
 * infoMenu and activePopup together.
 */
package com.mycompany.app.setting;

import android.text.TextUtils;
import android.view.View;

import com.mycompany.app.dialog.DialogEditText;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyPopupMenu;

class SettingNewsInfoPopupListener implements MyPopupMenu.MyPopupListener {
    public final SettingNews activity;
    public SettingNewsInfoPopupListener(SettingNews activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // 팝업 메뉴 숨김 전
        if (activity.infoMenu != null) {
            activity.activePopup = null;
            activity.infoMenu.dismiss();
            activity.infoMenu = null;
        }
    }

    @Override
    public boolean onItemClick(View view, int index) {
        if (index == 1) {
            if (!activity.isDialogBusy()) {
                activity.dismissDialogs();
                activity.infoDialog = new DialogEditText(activity, R.string.news_info_1, PrefZtwo.mNewsUrl,
                        null, false, new SettingNewsUrlEditListener(activity));
                activity.infoDialog.setOnDismissListener(new SettingNewsUrlDismissListener(activity));
                return true;
            }
        } else {
            // Clearing only happens when a URL is set, so choosing it with an empty URL writes
            // nothing and leaves the list as is. Otherwise the empty value is set in memory, saved
            // through PrefSet, and the list items are rebuilt.
            if (!TextUtils.isEmpty(PrefZtwo.mNewsUrl)) {
                PrefZtwo.mNewsUrl = "";
                PrefSet.setString(16, activity.context, "mNewsUrl", "");
                if (activity.listAdapter != null) {
                    activity.listAdapter.setItems(activity.getNewsItems());
                }
            }
        }
        // Both items and the busy case reach a true return, so every click is reported as handled.
        return true;
    }
}
