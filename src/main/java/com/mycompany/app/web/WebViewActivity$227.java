/*
 * Starts TTS playback; WebViewActivity$226 posts this with a 200 ms delay.
 */
package com.mycompany.app.web;

class WebViewActivity$227 implements Runnable {

    public final WebViewActivity activity;
    public WebViewActivity$227 (WebViewActivity context) {
        activity = context;
    }

    @Override
    public void run() {
        activity.startTtsPlay();
    }
}
