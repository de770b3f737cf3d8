/*
 * Runnable that clears pendingReload, refreshes the bottom bar, turns TTS hand mode off if it is
 * on, updates the tabs, address and menu, and shows the layout and bottom bar. It then posts
 * WebViewActivity$269$1 on the main view as the next step.
 */
package com.mycompany.app.web;

import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefTts;

class WebViewActivity$269 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$269(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.pendingReload = false;
        this.activity.refreshBottomBar(false);
        if (PrefTts.mHandMode) {
            PrefTts.mHandMode = false;
            // The flag is cleared in memory and saved under the key mHandMode before hand mode is
            // stopped, hidden and its flags reset.
            PrefSet.setBoolean(12, this.activity.context, "mHandMode", false);
            this.activity.stopTtsHandMode();
            this.activity.setTtsVisible(false);
            this.activity.resetTtsFlags();
        }

        this.activity.updateTabs();
        this.activity.updateAddress();
        this.activity.updateMenu();
        this.activity.setLayoutVisible(true);
        this.activity.setBottomVisible(true);
        if (this.activity.mainView != null) {
            this.activity.mainView.post(new WebViewActivity$269$1(this));
        }
    }
}
