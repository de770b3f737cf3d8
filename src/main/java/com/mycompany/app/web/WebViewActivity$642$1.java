/*
 * Moves the text-to-speech view back to its stored position when that view is shown and no
 * full-screen custom view is active.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefTts;

class WebViewActivity$642$1 implements Runnable {
    public final WebViewActivity$642 this$1;

    public WebViewActivity$642$1(WebViewActivity$642 webViewActivity$642) {
        this.this$1 = webViewActivity$642;
    }

    @Override
    public final void run() {
        if (this.this$1.this$0.mCustomView == null && MainUtil.isTtsShown()) {
            // A stored position of exactly 0,0 skips the move.
            if (!(PrefTts.ttsPosX == 0 && PrefTts.ttsPosY == 0)) {
                int left = this.this$1.this$0.getTtsLeft();
                int top = this.this$1.this$0.getTtsTop();
                // Left and top are saved, while the view is moved using left and bottom.
                this.this$1.this$0.setTtsPosition(left, top);
                this.this$1.this$0.moveTtsView(left, this.this$1.this$0.getTtsBottom());
            }
        }
    }
}
