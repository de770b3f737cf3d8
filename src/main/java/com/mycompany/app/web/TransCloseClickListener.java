/*
 * Closes translation when the full-size frame around the translation control is clicked;
 * WebViewTransShowTask sets it on that frame.
 */
package com.mycompany.app.web;

import android.view.View;

class TransCloseClickListener implements View.OnClickListener
{
    public final WebViewActivity activity;

    /**
     * 생성자
     */
    public TransCloseClickListener(WebViewActivity wActivity)
    {
        // 기본 설정
        activity = wActivity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.closeTrans();
    }
}
