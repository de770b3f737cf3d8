/*
 * Click listener that toggles a check button and keeps a text view in step with it. When checked,
 * the text view is enabled with an active color. When unchecked, it is disabled with a muted
 * color.
 */
package com.mycompany.app.web;

import android.view.View;
import android.widget.TextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.view.MyButtonCheck;

class WebViewActivity$654$1 implements View.OnClickListener {
    public final MyButtonCheck checkButton;
    public final TextView applyText;

    public WebViewActivity$654$1(MyButtonCheck checkButton, TextView applyText) {
        this.checkButton = checkButton;
        this.applyText = applyText;
    }

    @Override
    public final void onClick(View v) {
        // Branches on the state before the click, so a checked button becomes unchecked.
        if (checkButton.checked) {
            checkButton.setCheck(false, true);
            applyText.setEnabled(false);
            // Color depends on MainApp.isDarkMode, so the muted look fits either theme.
            applyText.setTextColor(MainApp.isDarkMode ? 0xFF808080 : 0xFFDADADA);
        } else {
            checkButton.setCheck(true, true);
            applyText.setEnabled(true);
            applyText.setTextColor(MainApp.isDarkMode ? 0xFFFAFAFA : 0xFF1E66C8);
        }
    }
}
