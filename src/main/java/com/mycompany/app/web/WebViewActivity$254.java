/*
 * Dismiss listener that sends every dismissal of its dialog to the activity's closeDialogSetMsg,
 * however the dialog was closed.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class WebViewActivity$254 implements DialogInterface.OnDismissListener
{
    public final WebViewActivity activity;
    
    public WebViewActivity$254(final WebViewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        this.activity.closeDialogSetMsg();
    }
}
