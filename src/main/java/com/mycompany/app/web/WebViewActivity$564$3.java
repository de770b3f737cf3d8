/*
 * Click listener that flips a MyButtonCheck and keeps a companion TextView's enabled state and
 * text color in step, with each color picked by MainApp.isDarkMode.
 */
package com.mycompany.app.web;

import android.view.View;
import android.widget.TextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.view.MyButtonCheck;

class WebViewActivity$564$3 implements View.OnClickListener {
    public final MyButtonCheck button;
    public final TextView label;

    public WebViewActivity$564$3(MyButtonCheck myButtonCheck, TextView textView) {
        this.button = myButtonCheck;
        this.label = textView;
    }

    @Override
    public final void onClick(View view) {
        // The current checked state sets the direction: a checked button becomes unchecked and
        // disables the label, otherwise both are turned on.
        if (this.button.checked) {
            this.button.setCheck(false, true);
            this.label.setEnabled(false);
            this.label.setTextColor(MainApp.isDarkMode ? -8355712 : -2434342);
            return;
        }
        this.button.setCheck(true, true);
        this.label.setEnabled(true);
        this.label.setTextColor(MainApp.isDarkMode ? -328966 : -14784824);
    }
}
