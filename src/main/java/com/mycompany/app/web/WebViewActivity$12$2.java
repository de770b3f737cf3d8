/*
 * Shows the TTS view again when PrefTts.hideOnKeyboard is set and refreshes it. It closes the
 * search bar, restores the controls and then posts WebViewActivity$14 on mainView.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefTts;

class WebViewActivity$12$2 implements Runnable {
    public final WebViewActivity$12 outer;
    
    public WebViewActivity$12$2(final WebViewActivity$12 outer) {
        this.outer = outer;
    }
    
    @Override
    public final void run() {
        if (PrefTts.hideOnKeyboard) {
            this.outer.activity.showTtsView(true);
        }
        this.outer.activity.updateTtsView();
        // An open search bar that still holds text stays open, and only an empty one is closed.
        if (this.outer.activity.searchBar != null && TextUtils.isEmpty(MainUtil.getEditText(this.outer.activity.searchEdit, false))) {
            this.outer.activity.closeSearchBar();
        }
        this.outer.activity.restoreControls();
        if (this.outer.activity.mainView == null) {
            return;
        }
        this.outer.activity.mainView.post(new WebViewActivity$14(this.outer.activity));
    }
}
