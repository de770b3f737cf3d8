/*
 * Receives a WebView script result, stores it on the activity and posts EditAreaRunnable to the
 * main frame, which reads it on the UI thread.
 */
package com.mycompany.app.web;

import android.view.View;
import android.webkit.ValueCallback;

class EditAreaValueCallback implements ValueCallback<String> {

    final WebViewActivity activity;

    EditAreaValueCallback(WebViewActivity Activity) {
        activity = Activity;
    }

    @Override
    public void onReceiveValue(String value) {
        // A result that arrives after areaSelector has been cleared is dropped and is not stored.
        if (activity.areaSelector == null) {
            return;
        }
        activity.areaValue = value;
        View thread = activity.mainFrame;
        if (thread != null) {
            thread.post(new EditAreaRunnable(this));
        }
    }
}
