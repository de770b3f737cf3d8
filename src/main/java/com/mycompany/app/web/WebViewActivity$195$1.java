/*
 * Runnable that calls WebViewActivity.updateRateView on its parent's activity with the flags true
 * and false, and keeps no state of its own.
 */
package com.mycompany.app.web;

class WebViewActivity$195$1 implements Runnable {
    final WebViewActivity$195 parent;

    WebViewActivity$195$1(WebViewActivity$195 webViewActivity$195) {
        this.parent = webViewActivity$195;
    }

    @Override
    public void run() {
        WebViewActivity.updateRateView(this.parent.activity, true, false);
    }
}
