/*
 * Watches touches on the web view while the area overlay exists. A press marks touching and sets
 * window.sbtouch in the page. A release clears the mark and queues SendTouchScriptTask to run 200
 * ms later.
 */
package com.mycompany.app.web;

import android.view.MotionEvent;
import android.view.View;

import com.mycompany.app.main.MainUtil;

class ScrollTouchListener implements View.OnTouchListener {

    private final WebViewActivity activity;

    public ScrollTouchListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                if (activity.webAreaView != null) {
                    activity.areaTouching = true;
                    MainUtil.runJs(activity.webView, "window.sbtouch=true;", true);
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (activity.webAreaView == null) break;
                activity.areaTouching = false;
                if (activity.mainFrame != null) {
                    // The delay lets SendTouchScriptTask check areaTouching again, so a new press
                    // within 200 ms stops the script.
                    activity.mainFrame.postDelayed(new SendTouchScriptTask(activity),200);
                }
                break;
            }
        }
        // Returning false leaves the event unconsumed, so the web view still handles it as usual.
        return false;
    }
}
