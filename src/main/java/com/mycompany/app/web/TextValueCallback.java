/*
 * Stores each received value in the activity's zm and schedules a TextReadRunnable via i0 to
 * consume it.
 */
package com.mycompany.app.web;

import android.webkit.ValueCallback;

class TextValueCallback implements ValueCallback<String> {
    public final WebViewActivity activity;

    public TextValueCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveValue(String value) {
        activity.zm = value;
        activity.i0(new TextReadRunnable(this));
    }
}
