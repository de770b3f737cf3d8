/*
 * Loads the news locale list for activity.localeCode into activity.localeList. When the saved
 * locale index falls inside that list, it posts SettingNewsLocaleUpdateRunnable to the list view,
 * so the locale row is refreshed on the UI thread.
 */
package com.mycompany.app.setting;

import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.quick.QuickView;

class SettingNewsLocaleRunnable implements Runnable {
    public final SettingNews settingNews;
    public SettingNewsLocaleRunnable(SettingNews settingNews) {
        this.settingNews = settingNews;
    }

    @Override
    public final void run() {
        SettingNews activity = settingNews;
        activity.localeList = QuickView.loadNewsLocale(activity.context, activity.localeCode);
        if (activity.localeList != null) {
            int index = PrefZtwo.mNewsLocaleIndex;
            // An index outside the loaded list, including a negative one, leaves the row
            // unchanged.
            if (index < 0 || index >= activity.localeList.length) {
                return;
            }

            // 메인 스레드
            if (activity.listView != null) {
                activity.listView.post(new SettingNewsLocaleUpdateRunnable(this));
            }
        }
    }
}
