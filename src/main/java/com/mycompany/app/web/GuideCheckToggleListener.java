package com.mycompany.app.web;

import android.view.View;
import android.widget.TextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.view.MyButtonCheck;

/**
 * Toggles the same check box and text view state as GuideCheckClickListener. The restart guide
 * attaches it to the frame around the box, so tapping either the frame or the box flips the box
 * and enables or disables the apply text with matching colors.
 */
class GuideCheckToggleListener implements View.OnClickListener {
    final MyButtonCheck checkBox;
    final TextView textView;

    public GuideCheckToggleListener(MyButtonCheck checkBox, TextView textView) {
        this.checkBox = checkBox;
        this.textView = textView;
    }
    @Override
    public void onClick(View view) {
        if (checkBox.checked) {
            checkBox.setCheck(false, true);
            textView.setEnabled(false);
            textView.setTextColor(MainApp.isDarkMode ? -8355712 : -2434342);
        } else {
            checkBox.setCheck(true, true);
            textView.setEnabled(true);
            textView.setTextColor(MainApp.isDarkMode ? -328966 : -14784824);
        }
    }
}
