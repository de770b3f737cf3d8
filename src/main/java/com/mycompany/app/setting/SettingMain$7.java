/*
 * Finishes preparing the search bar once search mode is on and the bar and list exist. It colours
 * the bar for the dark or light theme, attaches click listeners to the bar, back and clear buttons
 * and a text watcher to the edit field, then posts SettingMain$12 to the main layout. When the
 * guard fails it only clears mSearchLoading.
 */
package com.mycompany.app.setting;

import android.view.View;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.soulbrowser.R;

    class SettingMain$7 implements Runnable {
        public final SettingMain settingMain;

        public SettingMain$7(SettingMain settingMain) {
            this.settingMain = settingMain;
        }

        @Override
        public final void run() {
            if(this.settingMain.mSearchMode && this.settingMain.mSearchBar != null && this.settingMain.mListView != null) {
                // Both theme branches set the same six properties, bar background, text colour,
                // back and clear icons and their pressed background colours, from fixed ARGB
                // values and matching dark or black drawables.
                if(MainApp.isDarkMode) {
                    this.settingMain.mSearchBar.setBackgroundColor(-16777216);
                    this.settingMain.mSearchEdit.setTextColor(-328966);
                    this.settingMain.mSearchBack.setImageResource(R.drawable.outline_chevron_left_dark_24);
                    this.settingMain.mSearchClear.setImageResource(R.drawable.outline_cancel_dark_18);
                    this.settingMain.mSearchBack.setBgPreColor(-12632257);
                    this.settingMain.mSearchClear.setBgPreColor(-12632257);
                } else {
                    this.settingMain.mSearchBar.setBackgroundColor(-460552);
                    this.settingMain.mSearchEdit.setTextColor(-16777216);
                    this.settingMain.mSearchBack.setImageResource(R.drawable.outline_chevron_left_black_24);
                    this.settingMain.mSearchClear.setImageResource(R.drawable.outline_cancel_black_18);
                    this.settingMain.mSearchBack.setBgPreColor(-2039584);
                    this.settingMain.mSearchClear.setBgPreColor(-2039584);
                }

                // The frame colour follows the same MainApp.isDarkMode flag, through a ternary
                // instead of the branch above.
                this.settingMain.mSearchFrame.setBackColor(MainApp.isDarkMode?-14606047:-1);
                // SettingMain$8 is built without the activity reference, while the back, clear and
                // text-change handlers each receive settingMain.
                this.settingMain.mSearchBar.setOnClickListener(new SettingMain$8());
                this.settingMain.mSearchBack.setOnClickListener(new SettingMain$9(this.settingMain));
                this.settingMain.mSearchClear.setOnClickListener(new SettingMain$10(this.settingMain));
                this.settingMain.mSearchEdit.addTextChangedListener(new SettingMain$11(this.settingMain));
                View mainLayout = this.settingMain.mMainLayout;
                if(mainLayout == null) {
                    return;
                }

                // Posting places SettingMain$12 on the UI thread's queue, so it runs after this
                // run returns instead of inline.
                mainLayout.post(new SettingMain$12(this.settingMain));
            } else {
                // Search setup is skipped in this case, so the loading flag is reset here.
                this.settingMain.mSearchLoading = false;
            }

        }
    }
