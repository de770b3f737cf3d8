/*
 * Handles the search bar's back button: hides the keyboard, leaves search through hideSearch, then
 * refills the list adapter with getListItems when an adapter exists. Nothing happens at all while
 * the search field is null.
 */
package com.mycompany.app.setting;

import android.view.View;

import com.mycompany.app.main.MainUtil;

    class SettingMain$9 implements View.OnClickListener {
        public final SettingMain settingMain;

        public SettingMain$9(SettingMain settingMain) {
            this.settingMain = settingMain;
        }

        @Override
        public final void onClick(View view) {
            if(this.settingMain.mSearchEdit != null) {
                MainUtil.hideKeyboard(this.settingMain.mContext, this.settingMain.mSearchEdit);
                this.settingMain.hideSearch();
                if(this.settingMain.mListAdapter != null) {
                    this.settingMain.mListAdapter.setItems(this.settingMain.getListItems());
                }
            }
        }
    }
