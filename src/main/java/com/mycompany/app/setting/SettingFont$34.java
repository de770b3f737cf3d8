/*
 * Runnable wrapper that applies the font to the captured settings screen through its static helper
 * when run.
 */
package com.mycompany.app.setting;

class SettingFont$34 implements Runnable {
    public final SettingFont settingFont;

    public SettingFont$34(SettingFont settingFont) {
        this.settingFont = settingFont;
    }

    @Override
    public final void run() {
        SettingFont.applyFont(this.settingFont);
    }
}
