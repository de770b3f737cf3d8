/*
 * Ends the preference apply; WebViewActivity$230 posts it after a text-zoom change, so finishing
 * comes after that change.
 */
package com.mycompany.app.web;

class WebViewActivity$231 implements Runnable {

    public final WebViewActivity activity;
    public WebViewActivity$231 (WebViewActivity context) {
        activity = context;
    }

    @Override
    public void run() {
        activity.finishPrefApply();
    }
}
