/*
 * First stage of showing the translation control: it resets the pending control's state to 0, then
 * posts WebViewTransShowTask on the activity's handler to attach it.
 */
package com.mycompany.app.web;

class WebViewTransShow implements Runnable
{
    public final WebViewActivity activity;

    /**
     * 생성자
     */
    public WebViewTransShow(WebViewActivity wActivity)
    {
        // 기본 설정
        activity = wActivity;
    }

    @Override
    public final void run()
    {
        if (activity.pendingTrans != null)
        {
            activity.pendingTrans.setState(0);
        }

        if (activity.handler == null)
        {
            return;
        }

        activity.handler.post(new WebViewTransShowTask(this));
    }
}
