/*
 * Reacts to a keyboard state change: it updates TTS visibility, keyboard state and keyboard views,
 * then posts WebViewActivity$12. The whole update is skipped while the keyboard is shown in editor
 * mode.
 */
package com.mycompany.app.web;

import com.mycompany.app.pref.PrefTts;

class WebViewActivity$11$1 implements Runnable {
    public final WebViewActivity$11 step;

    public WebViewActivity$11$1(WebViewActivity$11 step) {
        this.step = step;
    }

    @Override
    public final void run() {
        // Runs unless the keyboard is shown and the activity is in editor mode; for example, a
        // hidden keyboard in editor mode still runs the update.
        if (!this.step.activity.keyboardShown || !this.step.activity.isEditorMode()) {
            // With hideOnKeyboard set, the TTS controls are visible exactly when the keyboard is
            // hidden.
            if (PrefTts.hideOnKeyboard) {
                this.step.activity.setTtsVisible(!this.step.activity.keyboardShown);
            }

            this.step.activity.updateKeyboardState();
            if (this.step.activity.keyboardShown) {
                // keyboardInit is set before initKeyboardViews runs, so the views are built once
                // while it stays true; skipKeyboardInit can block it entirely.
                if (!this.step.activity.skipKeyboardInit && !this.step.activity.keyboardInit) {
                    this.step.activity.keyboardInit = true;
                    this.step.activity.initKeyboardViews();
                }

                this.step.activity.onKeyboardShown();
            } else {
                this.step.activity.onKeyboardHidden();
            }

            if (this.step.activity.mainView == null) {
                return;
            }

            this.step.activity.mainView.post(new WebViewActivity$12(this.step.activity));
        }
    }
}
