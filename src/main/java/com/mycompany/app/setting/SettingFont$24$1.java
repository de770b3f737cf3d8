package com.mycompany.app.setting;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

/**
 * Reports an unreadable font file and releases isRunning, so another pick can proceed.
 */
class SettingFont$24$1 implements Runnable {
    public final SettingFont$24 owner;

    public SettingFont$24$1(SettingFont$24 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        MainUtil.showToast(this.owner.owner, R.string.invalid_file);
        this.owner.owner.isRunning = false;
    }
}
