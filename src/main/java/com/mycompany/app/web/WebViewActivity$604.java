/*
 * Text-to-speech init callback that reports only a TextToSpeech.ERROR status to the activity
 * through onTtsInitError, ignoring every other status code.
 */
package com.mycompany.app.web;

import android.speech.tts.TextToSpeech;

class WebViewActivity$604 implements TextToSpeech.OnInitListener {
    public WebViewActivity$604(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInit(int status) {
        // Success needs no handling here
        if (status == TextToSpeech.ERROR) {
            this.activity.onTtsInitError();
        }
    }

    public final WebViewActivity activity;
}
