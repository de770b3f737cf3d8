/*
 * Exits the activity; ExitOrLoadTask schedules it one second out before saving tab state.
 */
package com.mycompany.app.web;

class ExitDelayTask implements Runnable {
    private final WebViewActivity activity;

    ExitDelayTask(WebViewActivity parent) {
        activity = parent;
    }

    @Override
    public final void run() {
        activity.exitActivity();
    }
}
