/*
 * Re-enables the activity's bottom view only when it exists and is currently disabled; a missing
 * view or one already enabled is left alone.
 */
package com.mycompany.app.web;

class BottomEnableRunnable implements Runnable {

    public final WebViewActivity activity;

    public BottomEnableRunnable(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WebViewActivity context = activity;
        if (context.bottomView == null || context.bottomView.isEnabled()) {
            return;
        }
        context.bottomView.setEnabled(true);
    }
}
