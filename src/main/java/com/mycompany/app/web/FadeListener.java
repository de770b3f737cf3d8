/*
 * Reacts when the fade view finishes. After a fade-out, the activity removes the fade view and
 * then restores the system UI, the fade state and the bars.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.view.MyFadeListener;

class FadeListener implements MyFadeListener {
    
    private final WebViewActivity activity;
    
    FadeListener(WebViewActivity Activity) {
        activity = Activity;
    }
    
    @Override
    public void onFadeChanged(boolean newShow, boolean anim) {
    }
    
    @Override
    public void onFadeEnd(boolean newShow) {
        // A finished fade-in needs no cleanup, so only a completed hide tears the view down.
        if (newShow) {
            return;
        }
        activity.clearFadeView();
        MainUtil.applySystemUi(activity);
        WebViewActivity.updateFadeState(activity);
        activity.restoreBars();
    }
}
