/*
 * Reverses the keyboard-shown work once the keyboard is reported hidden: it restores the bar and
 * the TTS bar, closes an empty input view, applies the hidden layout and then queues
 * WebViewActivity$15.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefTts;

class WebViewActivity$13$2 implements Runnable {
    public final WebViewActivity$13 owner;

    public WebViewActivity$13$2(WebViewActivity$13 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The bar comes back (0 is View.VISIBLE) only when barMode is 0; in other modes it keeps
        // its current visibility.
        if (this.owner.activity.barMode == 0 && this.owner.activity.barFrame != null) {
            this.owner.activity.barFrame.setVisibility(0);
        }
        if (PrefTts.useTtsBar) {
            this.owner.activity.showTtsBar(true);
        }
        // An input view whose text is empty is closed along with the keyboard; one holding text
        // stays open.
        if (this.owner.activity.inputView != null && TextUtils.isEmpty(MainUtil.getEditText(this.owner.activity.inputEdit, false))) {
            this.owner.activity.closeInputView();
        }
        this.owner.activity.applyKeyboardHidden();
        if (this.owner.activity.mainView != null) {
            this.owner.activity.mainView.post(new WebViewActivity$15(this.owner.activity));
        }
    }
}
