/*
 * On click, a set check view causes mGuideDown to be stored as false, and the activity's right
 * dialog is then closed whether or not the view was checked.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.pref.PrefRead;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.view.MyButtonCheck;

class WebViewActivity$360$3 implements View.OnClickListener {
    public final WebViewActivity$360 listener;
    public final MyButtonCheck checkView;

    public WebViewActivity$360$3(WebViewActivity$360 listener, MyButtonCheck checkView) {
        this.listener = listener;
        this.checkView = checkView;
    }

    @Override
    public final void onClick(View view) {
        // Confirmed guide is not shown again
        if (this.checkView.checked) {
            // The static field and the saved preference are both written here, so the two values
            // agree.
            PrefRead.mGuideDown = false;
            PrefSet.setBoolean(8, this.listener.activity.context, "mGuideDown", false);
        }
        this.listener.activity.closeRightDialog();
    }
}
