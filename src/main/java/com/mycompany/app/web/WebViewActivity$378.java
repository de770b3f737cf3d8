/*
 * Callback from MyDialogBottom.setBotView: once the bottom view is created, it shows
 * downBottomDialog unless the dialog has been released meanwhile.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.view.MyDialogBottom;

class WebViewActivity$378 implements MyDialogBottom.BotViewListener {
    public final WebViewActivity activity;

    public WebViewActivity$378(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // com.mycompany.app.view.MyDialogBottom.BotViewListener
    public void onViewCreated(View view) {
        if (this.activity.downBottomDialog != null) {
            this.activity.downBottomDialog.show();
        }
    }
}
