/*
 * Page-change callback registered on the font pager; each newly selected page position is passed
 * straight to the activity's updatePage.
 */
package com.mycompany.app.setting;

import androidx.viewpager2.widget.ViewPager2;

class SettingFont$18 extends ViewPager2.OnPageChangeCallback {
    public final SettingFont activity;

    public SettingFont$18(SettingFont activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        activity.updatePage(position);
    }
}
