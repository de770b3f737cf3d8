/*
 * On each click, flips the check box based on checkBox.checked. The linked text view is enabled
 * only while the box is checked, and its text color switches between a disabled value and an
 * enabled value chosen by MainApp.isDarkMode.
 */
package com.mycompany.app.web;

import android.view.View;
import android.widget.TextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.view.MyButtonCheck;

class GuideCheckClickListener implements View.OnClickListener {
    final MyButtonCheck checkBox;
    final TextView textView;

    public GuideCheckClickListener(MyButtonCheck checkBox, TextView textView) {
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
