package com.mycompany.app.web;

import android.webkit.ValueCallback;

/**
 * Receives the result of evaluating window.yspd in the page.
 */
class YoutubeStateCallback implements ValueCallback {
    public final YoutubeStateTask owner;

    public YoutubeStateCallback(YoutubeStateTask youtubeStateTask) {
        this.owner = youtubeStateTask;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        // evaluateJavascript delivers a JSON string, so only a boolean true gives "true"; anything
        // else clears youtubeState.
        if (!"true".equals((String) obj)) {
            this.owner.activity.youtubeState = null;
        }
    }
}
