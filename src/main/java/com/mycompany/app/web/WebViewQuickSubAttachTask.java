/*
 * Runs after the quick sub view has been created: it attaches the view to the web body at full
 * size and then shows it. When a bottom bar is present, the view first gets bottom padding equal
 * to the quick search's outer bottom padding.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewQuickSubAttachTask implements Runnable
{
    public final WebViewActivity activity;

    public WebViewQuickSubAttachTask(final WebViewActivity wv)
    {
        activity = wv;
    }

    @Override
    public final void run()
    {
        View mainView = activity.quickSubView;
        if (mainView == null) return;
        // 하단바 있을 경우 하단에 패딩 지정
        if (activity.hasBottomBar)
            mainView.setPadding(0, 0, 0, activity.quickSearch.getOutPadBottom());
        activity.webBody.addView(activity.quickSubView, -1, -1);
        activity.quickSubView.showView();
    } // run() {...}
}
