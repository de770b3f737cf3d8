/*
 * Forwards each animation event from a nested web view straight to the activity's animation
 * handler, with no extra argument.
 */
package com.mycompany.app.web;

class WebViewAnimListener implements WebNestView.WebAnimListener {
    public final WebViewActivity activity;

    public WebViewAnimListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnim(int type, boolean isQuick) {
        activity.handleAnimAction(type, isQuick, null);
    }
}
