/*
 * Closes the restart dialog, then calls WebViewActivity.proceedRestart on the activity reached
 * through four nested parent links.
 */
package com.mycompany.app.web;

class ClearHistoryDoneRunnable implements Runnable {
    final ClearHistoryRunnable parent;

    public ClearHistoryDoneRunnable(ClearHistoryRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.parent.parent.activity.closeRestartDialog();
        WebViewActivity.proceedRestart(parent.parent.parent.parent.activity);
    }
}
