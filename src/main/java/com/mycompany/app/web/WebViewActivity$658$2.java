package com.mycompany.app.web;

import android.view.View;
import android.widget.TextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.view.MyButtonCheck;

class WebViewActivity$658$2 implements View.OnClickListener {
    public final MyButtonCheck checkBox;
    public final TextView textView;

    public WebViewActivity$658$2(MyButtonCheck myButtonCheck, TextView textView) {
        this.checkBox = myButtonCheck;
        this.textView = textView;
    }

    /**
     * Same toggle as the row listener, so tapping the box itself behaves like tapping the row.
     */
    @Override
    public void onClick(View v) {
        if (this.checkBox.checked) {
            this.checkBox.setCheck(false, true);
            this.textView.setEnabled(false);
            // Disabled colors match the initial state of the apply text.
            this.textView.setTextColor(MainApp.isDarkMode ? -8355712 : -2434342);
            return;
        }
        this.checkBox.setCheck(true, true);
        this.textView.setEnabled(true);
        this.textView.setTextColor(MainApp.isDarkMode ? -328966 : -14784824);
    }
}
