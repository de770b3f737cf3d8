/*
 * Closes the popup dialog through the activity when the user cancels it, for example with the back
 * key or an outside touch.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class WebViewPopupCancelListener implements DialogInterface.OnCancelListener
{
    public final WebViewActivity activity;

    public WebViewPopupCancelListener(final WebViewActivity wv)
    {
        activity = wv;
    }

    @Override
    public final void onCancel(DialogInterface dialog)
    {
        activity.closePopupDialog();
    }
}
