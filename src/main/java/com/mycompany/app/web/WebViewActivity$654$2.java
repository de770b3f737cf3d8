/*
 * Same toggle as the other check listener: it flips the check button and enables or disables the
 * paired text view. The text view's color follows the new state and MainApp.isDarkMode.
 */
package com.mycompany.app.web;

import android.view.View;
import android.widget.TextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.view.MyButtonCheck;

class WebViewActivity$654$2 implements View.OnClickListener {
    public final MyButtonCheck checkButton;
    public final TextView applyText;

    public WebViewActivity$654$2(MyButtonCheck checkButton, TextView applyText) {
        this.checkButton = checkButton;
        this.applyText = applyText;
    }

    @Override // View.OnClickListener
    public final void onClick(View v) {
        // The current state decides the branch, so each click inverts the check and the text's
        // enabled state together.
        if (checkButton.checked) {
            checkButton.setCheck(false, true);
            applyText.setEnabled(false);
            applyText.setTextColor(MainApp.isDarkMode ? 0xFF808080 : 0xFFDADADA);
        } else {
            checkButton.setCheck(true, true);
            applyText.setEnabled(true);
            // Active color, again chosen by theme.
            applyText.setTextColor(MainApp.isDarkMode ? 0xFFFAFAFA : 0xFF1E66C8);
        }
    }
}
