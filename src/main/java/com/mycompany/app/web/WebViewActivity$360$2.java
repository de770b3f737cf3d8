/*
 * On click, flips the check view and makes the apply view follow it. Apply is enabled only while
 * the check is set, and its text color is taken from a per-state pair that depends on
 * MainApp.isDarkMode.
 */
package com.mycompany.app.web;

import android.view.View;
import android.widget.TextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.view.MyButtonCheck;

class WebViewActivity$360$2 implements View.OnClickListener {
    public final MyButtonCheck checkView;
    public final TextView applyView;

    public WebViewActivity$360$2(MyButtonCheck checkView, TextView applyView) {
        this.checkView = checkView;
        this.applyView = applyView;
    }

    @Override
    public final void onClick(View view) {
        // The flag is read before setCheck changes it, so a checked view ends up unchecked.
        if (this.checkView.checked) {
            this.checkView.setCheck(false, true);
            this.applyView.setEnabled(false);
            this.applyView.setTextColor(MainApp.isDarkMode ? -8355712 : -2434342);
            return;
        }
        this.checkView.setCheck(true, true);
        this.applyView.setEnabled(true);
        this.applyView.setTextColor(MainApp.isDarkMode ? -328966 : -14784824);
    }
}
