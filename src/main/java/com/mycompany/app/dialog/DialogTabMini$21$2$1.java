package com.mycompany.app.dialog;

import com.mycompany.app.web.WebViewActivity;

/**
 * The list type changed to or from type 0, which sizes the sheet ($1): the sheet closes and the
 * browser opens it again in the new size.
 */
class DialogTabMini$21$2$1 implements Runnable {
    public final DialogTabMini$21$2 runner;

    public DialogTabMini$21$2$1(DialogTabMini$21$2 runner) {
        this.runner = runner;
    }

    @Override
    public final void run() {
        DialogTabMini dialog = this.runner.runner.dialog;
        WebViewActivity activity = dialog.activity;
        dialog.dismiss();
        if (activity != null) {
            activity.showTabList();
        }
    }
}
