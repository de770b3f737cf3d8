/*
 * Forwards a dialog's dismissal to the activity's dismissPopupDialog; SnackbarPopupListener
 * attaches it to the popup menu dialog it builds.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class PopupDismissListener implements DialogInterface.OnDismissListener
{
    public final WebViewActivity activity;

    /**
     * 생성자
     */
    public PopupDismissListener(WebViewActivity wActivity)
    {
        // 기본 설정
        activity = wActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface)
    {
        activity.dismissPopupDialog();
    }
}
