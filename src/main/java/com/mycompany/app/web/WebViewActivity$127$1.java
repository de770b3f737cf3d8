/*
 * Re-selects the tab at binPos, hands that position and the taken bin frame to binTabPos and
 * binTabFrame, then posts WebViewActivity$128 on the main view for a later step.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$127$1 implements Runnable {
        public final WebViewActivity$127 owner;

        public WebViewActivity$127$1(WebViewActivity$127 f) {
            owner = f;
        }

        @Override
        public final void run() {
            final WebViewActivity ctx = this.owner.activity;
            final int binPos = ctx.binPos;
            final WebNestFrame binFrame = ctx.binFrame;
            // Cleared so a later run does not pick up the same frame again.
            ctx.binFrame = null;

            ctx.setCurrentTab(binPos);

            ctx.binTabPos = binPos;
            ctx.binTabFrame = binFrame;
            final View view = ctx.mainView;
            if (view == null) {
                return;
            }
            view.post(new WebViewActivity$128(ctx));
        }
}
