/*
 * Takes the result of a web view script, stores it on the activity and posts ShowBackupDialogTask
 * to the main frame.
 */
package com.mycompany.app.web;

import android.webkit.ValueCallback;

class ReceiveValueCallback implements ValueCallback {

    final WebViewActivity activity;

    public ReceiveValueCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveValue(Object value) {
        if (activity.webAreaView == null) return;
        // The value is cast to String; ShowBackupDialogTask reads this field and clears it.
        activity.areaValue = (String) value;
        if (activity.mainFrame == null) return;
        activity.mainFrame.post(new ShowBackupDialogTask(this));
    }
}
