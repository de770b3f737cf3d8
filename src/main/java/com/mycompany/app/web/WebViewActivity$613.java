/*
 * Tears down the text-to-speech panel made by $612. It marks the panel inactive, stops speech,
 * drops the engine, listener, text and control references, and detaches the panel from mainView.
 * It then clears ttsView so a later $612 run can build a new panel.
 */
package com.mycompany.app.web;

import android.view.ViewGroup;

import com.mycompany.app.wview.WebTtsView;

class WebViewActivity$613 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$613(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        WebViewActivity webViewActivity = activity;
        WebTtsView webTtsView = webViewActivity.ttsView;
        if (webTtsView == null) {
            return;
        }
        webTtsView.isActive = false;
        webTtsView.stopSpeech();
        webTtsView.speechEngine = null;
        webTtsView.ttsListener = null;
        webTtsView.textList = null;
        webTtsView.controlView = null;
        webTtsView.playButton = null;
        webTtsView.prevButton = null;
        webTtsView.nextButton = null;
        webTtsView.closeButton = null;
        webTtsView.seekBar = null;
        // When mainView is already gone, removal is skipped, but ttsView is still cleared so the
        // old panel is not reused.
        ViewGroup viewGroup = webViewActivity.mainView;
        if (viewGroup != null) {
            viewGroup.removeView(webViewActivity.ttsView);
        }
        webViewActivity.ttsView = null;
    }
}
