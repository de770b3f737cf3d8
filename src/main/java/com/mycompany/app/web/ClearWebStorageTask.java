package com.mycompany.app.web;

import android.webkit.WebStorage;

class ClearWebStorageTask implements Runnable {
    public final WebViewActivity activity;

    public ClearWebStorageTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WebStorage webStorage = WebStorage.getInstance();
        // WebStorage is process-wide, not tied to this web view. A null uiHandler stops the chain
        // here.
        webStorage.deleteAllData();

        if (activity.uiHandler == null) {
            return;
        }
        activity.uiHandler.post(new ClearHttpAuthTask(this));
    }
}
