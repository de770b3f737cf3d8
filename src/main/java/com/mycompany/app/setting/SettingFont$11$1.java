/*
 * Second step of the list setup chain: calls initList with false, then posts SettingFont$11$1$1 to
 * mHandler so the view wiring runs as a later message; nothing is posted if mHandler is null.
 */
package com.mycompany.app.setting;

import android.os.Handler;

class SettingFont$11$1 implements Runnable {
    public final SettingFont$11 parent;

    public SettingFont$11$1(SettingFont$11 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        SettingFont$11 parent = this.parent;
        SettingFont.initList(parent.activity, false);
        Handler handler = parent.activity.mHandler;
        if (handler == null) {
            return;
        }
        handler.post(new SettingFont$11$1$1(this));
    }
}
