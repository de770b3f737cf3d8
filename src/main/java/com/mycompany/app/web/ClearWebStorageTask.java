/*
 * Chain step for bit 8 of PrefWeb.clearFlags: it deletes all WebStorage data, then passes this
 * task to ClearHttpAuthTask on the main handler so the chain continues.
 */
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
        webStorage.deleteAllData();

        if (activity.mainHandler == null) {
            return;
        }
        activity.mainHandler.post(new ClearHttpAuthTask(this));
    }
}
