package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogSetFull;
import com.mycompany.app.pref.PrefTts;

/**
 * Apply listener for a full settings dialog that refreshes the text-to-speech state.
 */
class WebViewActivity$567 implements DialogSetFull.DialogApplyListener {
    public final WebViewActivity activity;

    public WebViewActivity$567(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onApply() {
        // With TTS enabled, updateTts goes through runTask wrapped in WebViewActivity$567$1;
        // otherwise it runs directly on the calling thread.
        if (PrefTts.mTtsEnable) {
            this.activity.runTask(new WebViewActivity$567$1(this));
            return;
        }
        this.activity.updateTts();
    }
}
