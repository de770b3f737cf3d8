package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.pref.PrefTts;

class StartupRunnable implements Runnable {
    public final WebViewActivity activity;

    public StartupRunnable(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // S7 runs before g1, followed by optional sync and TTS setup.
        activity.S7(activity.i3(), (activity.Q2()));
        WebViewActivity.g1(activity, false);
        if (PrefSync.syncEnabled) {
            MainUtil.syncData(activity.f1);
        }
        // TTS setup runs only while b8 is null. With PrefTts.mTtsEnable it is deferred through i0;
        // otherwise g6 runs at once.
        if (activity.b8 == null) {
            if (PrefTts.mTtsEnable) {
                activity.i0(new StartupTtsRunnable(this));
            } else {
                activity.g6();
            }
        }
    }
}
