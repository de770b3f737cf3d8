/*
 * Adds the floating saved-login button to webBody when saved logins exist and no button is
 * showing. The button's listener reaches the activity through this creator's activity field.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.wview.WebFltView;

class FltViewCreator implements Runnable {
    final WebViewActivity activity;

    public FltViewCreator(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WebViewActivity act = activity;
        // Only one floating view exists at a time: an existing passView, or no webBody to hold it,
        // ends the call.
        if (act.passView != null || act.webBody == null) return;
        try {
            // An empty or missing login list creates nothing.
            if (act.passList == null || act.passList.isEmpty()) return;

            act.passView = new WebFltView(act, 2);
            act.passView.initView();
            act.passView.setHideBlocked(true);
            act.passView.setFltListener(new FltViewListenerImpl(this));
            // Added as a square of MainApp.mFltSize; any exception here is dropped.
            act.webBody.addView(act.passView, MainApp.mFltSize, MainApp.mFltSize);
        } catch (Exception ignored) {}
    }
}
