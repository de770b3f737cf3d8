/*
 * Recomputes the bar layout by passing the current top and bottom heights from getTopHeight and
 * getBotHeight to refreshBars.
 */
package com.mycompany.app.web;

class WebViewActivity$256 implements Runnable {

    public final WebViewActivity activity;

    public WebViewActivity$256(final WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WebViewActivity act = this.activity;
        int index = WebViewActivity.sStaticIndex;
        act.refreshBars(act.getTopHeight(), act.getBotHeight());
    }
}
