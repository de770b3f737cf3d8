/*
 * Second tab-offset step: it reapplies the offset the tab frame reports, passing true, after the
 * first step set 0 with false. It does nothing without a tab frame.
 */
package com.mycompany.app.web;

class ResetTabYDoneRunnable implements Runnable {

    public final ResetTabYRunnable activity;

    public ResetTabYDoneRunnable(final ResetTabYRunnable a) {
        activity = a;
    }

    @Override
    public void run() {
        WebViewActivity activity = this.activity.activity;
        if (activity.tabNestFrame == null) {
            return;
        }
        float fAnim = activity.tabNestFrame.getTabY();
        activity.setTabY(fAnim, true);
    }

}
