/*
 * Repositions the TTS button using the current bar size, but only when no popup web view is open
 * and the TTS control is shown.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefTts;

class WebViewActivity$640$1 implements Runnable {
    public final WebViewActivity$640 parent;

    public WebViewActivity$640$1(WebViewActivity$640 parent) {
        this.parent = parent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.parent.activity.popupWebView == null && MainUtil.isTtsShown()) {
            // A stored position of 0 on both axes leaves the button as it is; any non-zero
            // coordinate triggers the update.
            if (PrefTts.ttsPosX != 0 || PrefTts.ttsPosY != 0) {
                // Width is read once and reused for both the area and the button move.
                int width = this.parent.activity.getBarWidth();
                int height = this.parent.activity.getBarHeight();
                this.parent.activity.setTtsArea(width, height);
                WebViewActivity webViewActivity = this.parent.activity;
                webViewActivity.moveTtsButton(width, webViewActivity.getTopOffset());
            }
        }
    }
}
