/*
 * Background step of a font pick: copyFont runs first and applyFont second, both on the activity
 * reached through parent.parent.
 */
package com.mycompany.app.setting;

class SettingFont$25$2$1 implements Runnable {
    public final SettingFont$25$2 parent;

    public SettingFont$25$2$1(SettingFont$25$2 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        SettingFont$25$2 parent = this.parent;
        SettingFont.copyFont(parent.parent.activity);
        SettingFont.applyFont(parent.parent.activity);
    }
}
