/*
 * Clears the activity's actionLocked flag when run, so actions that check that flag can proceed
 * again.
 */
package com.mycompany.app.web;

class ResetFlagRunnable implements Runnable {
    
    private final WebViewActivity activity;
    
    ResetFlagRunnable(WebViewActivity Activity) {
        activity = Activity;
    }
    
    @Override
    public void run() {
        activity.actionLocked = false;
    }
}
