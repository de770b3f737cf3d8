/*
 * Handles the three buttons of a confirm dialog on WebViewActivity. Every button closes the dialog
 * through dismissDialogConfirm. Confirming with the box checked also turns off mGuideDark. The
 * action button then opens the app page for the com.google.android.webview package.
 */
package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogConfirm;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefZtri;

class WebViewActivity$565 implements DialogConfirm.DialogConfBtnListener {
    public final WebViewActivity activity;

    public WebViewActivity$565(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        this.activity.dismissDialogConfirm();
    }

    @Override
    public final void onConfirm(boolean checked) {
        if (checked) {
            // The static field and the stored pref are both set, so the running app and the saved
            // value agree.
            PrefZtri.mGuideDark = false;
            PrefSet.setBoolean(17, this.activity.context, "mGuideDark", false);
        }
        this.activity.dismissDialogConfirm();
    }

    @Override
    public final void onAction() {
        this.activity.dismissDialogConfirm();
        MainUtil.openAppPage(this.activity, "com.google.android.webview");
    }
}
