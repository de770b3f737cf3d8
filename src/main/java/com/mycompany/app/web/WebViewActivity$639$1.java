/*
 * Moves the text-to-speech control to the position the activity computes, once its conditions
 * hold.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefTts;

class WebViewActivity$639$1 implements Runnable {
    public final WebViewActivity$639 parent;

    public WebViewActivity$639$1(WebViewActivity$639 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // The control must be shown and not covered by a custom view, and a saved position of
        // exactly 0,0 counts as unset, so nothing moves.
        if (this.parent.activity.customView == null && MainUtil.isTtsShown() && !(PrefTts.ttsPosX == 0 && PrefTts.ttsPosY == 0)) {
            int ttsX = this.parent.activity.getTtsX();
            int ttsY = this.parent.activity.getTtsY();
            this.parent.activity.setTtsPosition(ttsX, ttsY);
            this.parent.activity.moveTtsControl(ttsX, this.parent.activity.getTtsBottom());
        }
    }
}
