package com.mycompany.app.web;

/**
 * Shows the activity's bars through showBars(true), so the call can be posted to a handler or
 * view.
 */
class ShowBarsTask implements Runnable {
    private final WebViewActivity activity;

    ShowBarsTask(WebViewActivity parent) {
        activity = parent;
    }

    @Override
    public final void run() {
        activity.showBars(true);
    }
}
