/*
 * Last step of the edit focus chain: it shows the keyboard for the edit field, then posts
 * WebViewActivity$247$1$1$1 to clear mEditFocusing 600 ms later.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.view.MyEditAuto;

class WebViewActivity$247$1$1 implements Runnable {

    public final WebViewActivity$247$1 owner;

    public WebViewActivity$247$1$1(final WebViewActivity$247$1 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        WebViewActivity$247 focusTask = this.owner.owner;
        WebViewActivity activity = focusTask.activity;
        MyEditAuto editAuto = activity.mEditText;
        // Returning here also skips the delayed reset of mEditFocusing.
        if (editAuto == null) {
            return;
        } else {
            MainUtil.showKeyboard(activity.context, editAuto);
            focusTask.activity.mEditText.postDelayed(new WebViewActivity$247$1$1$1(this), 600L);
        }
    }
}
