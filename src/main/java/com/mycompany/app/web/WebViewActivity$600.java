/*
 * Forwards each frame of the body ValueAnimator to the activity. It stores the animated integer in
 * animValue and schedules animRunnable through MainApp.runTask. It stops once bodyAnimator or
 * mainView has been cleared.
 */
package com.mycompany.app.web;

import android.animation.ValueAnimator;

import com.mycompany.app.main.MainApp;

class WebViewActivity$600 implements ValueAnimator.AnimatorUpdateListener {
    public WebViewActivity$600(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (this.activity.bodyAnimator == null || this.activity.mainView == null) {
            return;
        }
        int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        if (this.activity.bodyAnimator == null || this.activity.mainView == null) {
            return;
        }
        this.activity.animValue = intValue;
        // While animPosted is true, later frames only overwrite animValue instead of queuing
        // another task.
        if (!this.activity.animPosted) {
            this.activity.animPosted = true;
            MainApp.runTask(this.activity.context, this.activity.animRunnable);
        }
    }

    public final WebViewActivity activity;
}
