/*
 * Toggles a check view on click and keeps an apply view in step with it. The apply view is enabled
 * exactly when the check ends up set, and its text color comes from one of two pairs chosen by
 * MainApp.isDarkMode.
 */
package com.mycompany.app.web;

import android.view.View;
import android.widget.TextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.view.MyButtonCheck;

class WebViewActivity$360$1 implements View.OnClickListener {
    public final MyButtonCheck checkView;
    public final TextView applyView;

    public WebViewActivity$360$1(MyButtonCheck checkView, TextView applyView) {
        this.checkView = checkView;
        this.applyView = applyView;
    }

    @Override
    public final void onClick(View view) {
        // This reads the state from before the click, and each branch sets the opposite state.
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
