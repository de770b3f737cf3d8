/*
 * Posted by DismissRateDialogListener once rate use turns on, it passes that listener's activity
 * to WebViewActivity.applyRate with true and false.
 */
package com.mycompany.app.web;

class ApplyRateThemeTask implements Runnable {
    public final DismissRateDialogListener runnable;

    public ApplyRateThemeTask(DismissRateDialogListener runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        WebViewActivity.applyRate(this.runnable.activity, true, false);
    }
}
