/*
 * First step of the list setup chain: calls initList with true, then posts SettingFont$11$1, which
 * repeats initList with false; a null mHandler ends the chain here.
 */
package com.mycompany.app.setting;

import android.os.Handler;

class SettingFont$11 implements Runnable {
    public final SettingFont activity;

    public SettingFont$11(SettingFont activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SettingFont activity = this.activity;
        SettingFont.initList(activity, true);
        Handler handler = activity.mHandler;
        if (handler == null) {
            return;
        }
        handler.post(new SettingFont$11$1(this));
    }
}
