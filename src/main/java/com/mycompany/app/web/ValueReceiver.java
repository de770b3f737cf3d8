package com.mycompany.app.web;

import android.webkit.ValueCallback;

/**
 * Receives a value from the web view and hands it on in the background.
 */
class ValueReceiver implements ValueCallback<String> {
    final WebViewActivity activity;

    ValueReceiver(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceiveValue(String value) {
        activity.receivedValue = value;
        activity.runInBackground(new ValueRunnable(this));
    }
}
