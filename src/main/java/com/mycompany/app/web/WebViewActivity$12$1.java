/*
 * Unless a modal is shown, hides the TTS view when PrefTts.hideOnKeyboard is set, refreshes it and
 * closes popups. It then posts WebViewActivity$13 on mainView, and WebViewActivity$12$2 reverses
 * the TTS step.
 */
package com.mycompany.app.web;

import com.mycompany.app.pref.PrefTts;

class WebViewActivity$12$1 implements Runnable {
    public final WebViewActivity$12 outer;
    
    public WebViewActivity$12$1(final WebViewActivity$12 outer) {
        this.outer = outer;
    }
    
    @Override
    public final void run() {
        if (this.outer.activity.isModalShown()) {
            return;
        }
        if (PrefTts.hideOnKeyboard) {
            this.outer.activity.showTtsView(false);
        }
        this.outer.activity.updateTtsView();
        this.outer.activity.closePopups();
        // keyboardShownOnce is set before onFirstKeyboard runs, so it fires at most once per
        // activity, and never while the activity is closing.
        if (!this.outer.activity.isClosing && !this.outer.activity.keyboardShownOnce) {
            this.outer.activity.keyboardShownOnce = true;
            this.outer.activity.onFirstKeyboard();
        }
        if (this.outer.activity.mainView == null) {
            return;
        }
        this.outer.activity.mainView.post(new WebViewActivity$13(this.outer.activity));
    }
}
