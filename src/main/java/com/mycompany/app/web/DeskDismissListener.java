/*
 * Forwards a dialog's dismissal to the owning activity's dismissDeskDialog, so the activity can
 * react whenever that dialog closes.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class DeskDismissListener implements DialogInterface.OnDismissListener
{
    public final WebViewActivity activity;

    /**
     * 생성자
     */
    public DeskDismissListener(WebViewActivity wActivity)
    {
        // 기본 설정
        activity = wActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface)
    {
        activity.dismissDeskDialog();
    }
}
