/*
 * Replaces the news settings row of type 5 with a new item carrying activity.getLocaleText(). It
 * runs through the list view after SettingNewsLocaleRunnable has loaded the locale list.
 */
package com.mycompany.app.setting;

import com.mycompany.app.quick.QuickView;
import com.mycompany.app.soulbrowser.R;

class SettingNewsLocaleUpdateRunnable implements Runnable {
    public final SettingNewsLocaleRunnable settingNews;
    public SettingNewsLocaleUpdateRunnable(SettingNewsLocaleRunnable settingNewsLocaleRunnable) {
        settingNews = settingNewsLocaleRunnable;
    }

    @Override
    public final void run() {
        // While QuickView reports busy, the refresh is skipped rather than retried, so the row
        // keeps its old text.
        if (QuickView.isBusy()) {
            return;
        }

        // 메인 스레드
        SettingNews activity = settingNews.settingNews;
        if (activity.listAdapter != null) {
            activity.listAdapter.replaceItem(new SettingListAdapter.SettingItem(5,
                    R.string.news_locale, activity.getLocaleText(), 0, 1));
        }
    }
}
