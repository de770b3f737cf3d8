/*
 * When the bottom dialog reports it is shown, this calls the activity's G1, but only while mb is
 * non-null.
 */
package com.mycompany.app.web;

import com.mycompany.app.view.MyDialogBottom;

class BottomUserShowListener implements MyDialogBottom.UserShowListener {
    public final WebViewActivity activity;

    public BottomUserShowListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
        if (activity.mb == null) {
            return;
        }
        activity.G1();
    }
}
