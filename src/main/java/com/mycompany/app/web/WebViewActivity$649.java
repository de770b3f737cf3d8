/*
 * Asks the current action mode, if any, to recompute its content rectangle so its floating toolbar
 * is placed again; exceptions from that call are ignored.
 */
package com.mycompany.app.web;

import android.view.ActionMode;

    class WebViewActivity$649 implements Runnable {
        public final WebViewActivity activity;

        public WebViewActivity$649(WebViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            ActionMode mode = this.activity.mActionMode;
            if (mode == null) {
                return;
            }
            try {
                mode.invalidateContentRect();
            } catch (Exception e) {
            }
        }
    }
