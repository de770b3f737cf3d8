package com.mycompany.app.setting;

import com.mycompany.app.main.MainApp;

/**
 * Reapplies the dark-background colour to the main list. It is skipped once the list is gone.
 */
class SettingFont$21 implements Runnable {
    public final SettingFont owner;

    public SettingFont$21(SettingFont owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.listView == null) {
            return;
        }

        this.owner.listView.setBackgroundColor(MainApp.isDarkMode ? -16777216 : -460552);
    }
}
