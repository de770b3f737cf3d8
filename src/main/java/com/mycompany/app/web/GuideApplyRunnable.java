/*
 * Closes the restart guide, then calls proceedRestart on the activity reached through the parent
 * listener's outer reference.
 */
package com.mycompany.app.web;

class GuideApplyRunnable implements Runnable {
    final GuideApplyClickListener parent;

    public GuideApplyRunnable(GuideApplyClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.outer.activity.closeRestartGuide();
        WebViewActivity.proceedRestart(parent.outer.activity);
    }
}
