/*
 * Handles the choice in the capture menu: position 0 runs a normal capture through $382, and any
 * other position starts the scroll-capture chain through $377$1.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.setting.SettingListAdapter;
import com.mycompany.app.soulbrowser.R;

class WebViewActivity$377 implements SettingListAdapter.SettingListener {
    public final WebViewActivity activity;

    public WebViewActivity$377(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // com.mycompany.app.setting.SettingListAdapter.SettingListener
    public void onSettingChanged(SettingListAdapter.ViewHolder viewHolder, int position, boolean isChecked, int value) {
        if (position == 0) {
            this.activity.dismissDownMenu();
            // Clearing captureLong sends $382$1 down the visible-frame path, not the long web view
            // path.
            this.activity.captureLong = false;
            this.activity.runTask(new WebViewActivity$382(this.activity));
            return;
        }
        // Scroll capture is refused on special pages and needs mainHandler, since later steps are
        // posted there; in those cases the menu stays open.
        if (this.activity.specialPage) {
            MainUtil.showToast(this.activity, R.string.not_supported_page);
            return;
        }
        if (this.activity.mainHandler == null) {
            return;
        }
        this.activity.dismissDownMenu();
        this.activity.runTask(new WebViewActivity$377$1(this));
    }
}
