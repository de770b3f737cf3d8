/*
 * Tells whether the activity is busy. Any one of its save, file or view work flags counts as busy.
 * When none is set, the activity's own web-work check decides.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainWebDestroy;

class WebViewBusyListener implements MainWebDestroy.WebBusyListener {
    public final WebViewActivity activity;

    public WebViewBusyListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isBusy() {
        if (activity.saveWorking || activity.fileWorking || activity.viewWorking) {
            return true;
        }
        return activity.isWebWorking();
    }
}
