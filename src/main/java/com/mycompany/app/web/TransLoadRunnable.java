/*
 * Posted once the translation control is attached; it fills the control with the activity's
 * language, state and option, then shows it, and does nothing if the control is gone.
 */
package com.mycompany.app.web;

class TransLoadRunnable implements Runnable
{
    public final WebViewActivity activity;

    /**
     * 생성자
     */
    public TransLoadRunnable(WebViewActivity wActivity)
    {
        // 기본 설정
        activity = wActivity;
    }

    @Override
    public final void run()
    {
        if (activity.transControl == null)
        {
            return;
        }

        if (activity.transControl != null)
        {
            activity.transControl.setTransInfo(activity.transLang, activity.transState, activity.transOption);
        }
        activity.transControl.showControl(true);
    }
}
