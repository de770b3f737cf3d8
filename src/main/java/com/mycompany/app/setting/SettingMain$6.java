/*
 * Runnable that calls SettingMain.initSearch with its captured activity, letting search setup be
 * queued rather than run inline.
 */
package com.mycompany.app.setting;

    class SettingMain$6 implements Runnable {
        public final SettingMain settingMain;

        public SettingMain$6(SettingMain settingMain) {
            this.settingMain = settingMain;
        }

        @Override
        public final void run() {
            SettingMain.initSearch(this.settingMain);
        }
    }
