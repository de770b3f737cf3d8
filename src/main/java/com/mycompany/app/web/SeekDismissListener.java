package com.mycompany.app.web;

import android.content.DialogInterface;

class SeekDismissListener implements DialogInterface.OnDismissListener
{
    public final WebViewActivity activity;

    /**
     * 생성자
     */
    public SeekDismissListener(WebViewActivity wActivity)
    {
        // 기본 설정
        activity = wActivity;
    }

    /**
     * Any dismissal goes through dismissSeekDialog, as a selection does.
     */
    @Override
    public final void onDismiss(DialogInterface dialogInterface)
    {
        activity.dismissSeekDialog();
    }
}
