/*
 * Sets the tab offset to 0 with false, then posts the step that restores the tab frame's own
 * offset, so the reset takes two passes.
 */
package com.mycompany.app.web;

class ResetTabYRunnable implements Runnable {

    public final WebViewActivity activity;

    public ResetTabYRunnable(final WebViewActivity a) {
        activity = a;
    }

    @Override
    public void run() {
        WebViewActivity activity = this.activity;
        activity.setTabY(0.0f, false);
        if (activity.mainLayout == null) {
            return;
        }
        activity.mainLayout.post(new ResetTabYDoneRunnable(this));
    }

}
