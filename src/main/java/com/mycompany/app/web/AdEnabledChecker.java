/*
 * Supplies the native ad dialog's listener and answers each canShow query with the app-wide ad
 * setting for the activity's context.
 */
package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogAdNative;
import com.mycompany.app.main.MainApp;

class AdEnabledChecker implements DialogAdNative.DialogAdListener {
    private final WebViewActivity activity;

    public AdEnabledChecker(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean canShow() {
        // The ad dialog asks this before showing; MainApp.isAdEnabled decides.
        return MainApp.isAdEnabled(activity.context);
    }
}
