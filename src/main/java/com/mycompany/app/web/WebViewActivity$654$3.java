/*
 * Click listener for the guide dialog's confirm action. If the check button is checked, it turns
 * off mGuideRest both in memory and in stored preferences. It then posts a task that closes the
 * dialog and continues the restart.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefZtri;
import com.mycompany.app.view.MyButtonCheck;

class WebViewActivity$654$3 implements View.OnClickListener {
    public final WebViewActivity$654 listener;
    public final MyButtonCheck checkButton;

    public WebViewActivity$654$3(WebViewActivity$654 listener, MyButtonCheck checkButton) {
        this.listener = listener;
        this.checkButton = checkButton;
    }

    @Override
    public final void onClick(View v) {
        if (checkButton.checked) {
            PrefZtri.mGuideRest = false;
            // Persists the same false value so it is kept beyond this run.
            PrefSet.setBoolean(17, listener.activity.context, "mGuideRest", false);
        }
        // With no handler the preference change still stands, but the dialog stays open and the
        // restart does not proceed.
        if (listener.activity.mainHandler == null) {
            return;
        }
        listener.activity.mainHandler.post(new WebViewActivity$654$3$1(this));
    }
}
