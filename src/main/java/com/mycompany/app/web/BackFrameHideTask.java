/*
 * Runs after a page finishes to retire a back frame left INVISIBLE. It takes the web view parked
 * in activity.backFrameView, clears that slot, then pauses the view and sets its frame GONE.
 */
package com.mycompany.app.web;

import android.view.View;

class BackFrameHideTask implements Runnable
{
    private final TabWebViewClient outer;

    public BackFrameHideTask(TabWebViewClient outer)
    {
        this.outer = outer;
    }

    @Override
    public void run()
    {
        WebNestView webView = outer.activity.backFrameView;
        outer.activity.backFrameView = null;

        if (webView == null)
        {
            return;
        }
        View frameView = webView.getBackFrame();
        if (frameView == null)
        {
            return;
        }
        // Visibility is read again here, so a frame that became visible after the task was posted
        // is left alone.
        if (frameView.getVisibility() == View.INVISIBLE)
        {
            webView.onPause();
            frameView.setVisibility(View.GONE);
        }
    }
}
