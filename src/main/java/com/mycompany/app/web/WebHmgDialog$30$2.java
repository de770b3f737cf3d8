/*
 * Click handler that toggles a check button and makes the apply text follow it: checking enables
 * the text, unchecking disables it.
 */
package com.mycompany.app.web;

import android.view.View;
import android.widget.TextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.view.MyButtonCheck;

class WebHmgDialog$30$2 implements View.OnClickListener {
    public final MyButtonCheck checkView;
    public final TextView applyView;

    public WebHmgDialog$30$2(MyButtonCheck myButtonCheck, TextView textView) {
        this.checkView = myButtonCheck;
        this.applyView = textView;
    }

    @Override
    public final void onClick(View v) {
        // The branch reads the current state, so each click flips it.
        if (this.checkView.checked) {
            this.checkView.setCheck(false, true);
            this.applyView.setEnabled(false);
            // Disabled-state text color, picked by MainApp.isDarkMode; the return keeps the
            // enabled branch below from running.
            this.applyView.setTextColor(MainApp.isDarkMode ? -8355712 : -2434342);
            return;
        }
        this.checkView.setCheck(true, true);
        this.applyView.setEnabled(true);
        // Enabled-state text color, also chosen by dark mode so the text stays readable on either
        // theme.
        this.applyView.setTextColor(MainApp.isDarkMode ? -328966 : -14784824);
    }
}
