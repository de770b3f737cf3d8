/*
 * Routes any dismissal of the second guide sheet, however it is triggered, through the activity's
 * own dismissAreaSubDialog method.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class GuideSubDismissListener implements DialogInterface.OnDismissListener {
    
    private final WebViewActivity activity;
    
    GuideSubDismissListener(WebViewActivity Activity) {
        activity = Activity;
    }
    
    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.dismissAreaSubDialog();
    }
}
