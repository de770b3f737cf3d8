/*
 * Updates the current tab's stored URL from currentUrl and clears mPrefTask, which ends the
 * tab-reload path of the preference apply.
 */
package com.mycompany.app.web;

class WebViewActivity$234 implements Runnable {

    public final WebViewActivity activity;
    public WebViewActivity$234 (WebViewActivity context) {
        activity = context;
    }

    @Override
    public void run() {
        WebViewActivity.updateTabUrl(activity, activity.currentUrl);
        activity.mPrefTask = null;
    }
}
