/*
 * Refreshes the tab bar row for the activity's title position, mapping that position to the
 * adapter's list position first.
 */
package com.mycompany.app.web;

class WebViewActivity$118$1 implements Runnable {
        public final WebViewActivity$118 owner;

        public WebViewActivity$118$1(WebViewActivity$118 f) {
            owner = f;
        }

        @Override
        public final void run() {
            WebViewActivity ctx = this.owner.activity;
            int findPos = ctx.titlePos;
            // Skipped when no adapter exists yet.
            if (ctx.tabBarAdapter != null) {
                ctx.tabBarAdapter.refreshItem(ctx.tabBarAdapter.getListPos(findPos));
            }
        }
}
