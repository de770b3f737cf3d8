package com.mycompany.app.setting;

/**
 * Third step of the chain: once the size, line, alpha and colour sections exist, their bars and
 * buttons get the stored values and their listeners.
 */
class SettingVideoSub$3 implements Runnable {
    public final SettingVideoSub settingVideoSub;

    public SettingVideoSub$3(SettingVideoSub settingVideoSub) {
        this.settingVideoSub = settingVideoSub;
    }

    @Override
    public final void run() {
        if (this.settingVideoSub.contentView != null && this.settingVideoSub.sizeSeek != null
                && this.settingVideoSub.lineSeek != null) {
            this.settingVideoSub.initControls();
        }
    }
}
