/*
 * Plays or pauses speech on the existing text-to-speech panel, using the play flag given at
 * construction; reset is passed straight to startSpeech.
 */
package com.mycompany.app.web;

import com.mycompany.app.wview.WebTtsView;

class WebViewActivity$614 implements Runnable {
    public final WebViewActivity activity;
    public final boolean play;
    public final boolean reset;

    public WebViewActivity$614(WebViewActivity activity, boolean play, boolean reset) {
        this.activity = activity;
        this.play = play;
        this.reset = reset;
    }

    @Override // java.lang.Runnable
    public void run() {
        WebViewActivity webViewActivity = activity;
        WebTtsView webTtsView = webViewActivity.ttsView;
        // Has no effect when the panel or the main view is missing, so a run before $612 has built
        // the panel does nothing.
        if (webTtsView != null && webViewActivity.mainView != null) {
            if (this.play) {
                webTtsView.startSpeech(this.reset);
            } else {
                webTtsView.pauseSpeech();
            }
        }
    }
}
