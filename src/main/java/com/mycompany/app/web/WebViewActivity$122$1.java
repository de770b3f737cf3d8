/*
 * Takes the restored frame, re-applies the current tab, stores the frame as the changed frame,
 * then posts WebViewActivity$123 on the main view to continue afterwards.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$122$1 implements Runnable {
        public final WebViewActivity$122 owner;

        public WebViewActivity$122$1(WebViewActivity$122 f) {
            owner = f;
        }

        @Override
        public final void run() {
            WebViewActivity ctx = this.owner.activity;
            final WebNestFrame webView = ctx.restoredFrame;
            ctx.restoredFrame = null;

            ctx.setCurrentTab(ctx.currentTab);

            ctx.changedFrame = webView;
            final View view = ctx.mainView;
            // Without a main view nothing is posted, though changedFrame stays set.
            if (view == null) {
                return;
            }
            view.post(new WebViewActivity$123(ctx));
        }
    }
