/*
 * Tap handler for the restart notice's apply text. It takes restartView and restartApply from the
 * activity and nulls both fields, so a second tap finds nothing and does nothing. It then shows
 * progress, disables and dims the apply text, and posts the cache-clearing step $660$1$1.
 */
package com.mycompany.app.web;

import android.os.Handler;
import android.view.View;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineText;

class WebViewActivity$660$1 implements View.OnClickListener {
    public final WebViewActivity$660 botListener;

    public WebViewActivity$660$1(WebViewActivity$660 listener) {
        this.botListener = listener;
    }

    @Override
    public void onClick(View view) {
        MyDialogLinear dialogLinear = this.botListener.activity.restartView;
        MyLineText lineView = this.botListener.activity.restartApply;
        this.botListener.activity.restartView = null;
        this.botListener.activity.restartApply = null;
        // Both views must have been stored by $660; if either one is missing, the tap ends here.
        if (dialogLinear != null && lineView != null) {
            dialogLinear.showProgress(0, 0, true, false);
            lineView.setEnabled(false);
            // Disabling the view blocks further taps, and the dimmed colors match the ones used
            // elsewhere for disabled apply text.
            lineView.setTextColor(MainApp.isDarkMode ? -8355712 : -2434342);
            Handler handler = this.botListener.activity.mainHandler;
            if (handler != null) {
                handler.post(new WebViewActivity$660$1$1(this));
            }
        }
    }
}
