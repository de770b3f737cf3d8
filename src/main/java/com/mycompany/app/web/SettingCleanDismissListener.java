/*
 * When the dialog this listener is attached to is dismissed, it also dismisses the activity's area
 * guide dialog, so both close together.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class SettingCleanDismissListener implements DialogInterface.OnDismissListener {
    
    private final WebViewActivity activity;
    
    SettingCleanDismissListener(WebViewActivity Activity) {
        activity = Activity;
    }
    
    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.dismissAreaGuideDialog();
    }
}
