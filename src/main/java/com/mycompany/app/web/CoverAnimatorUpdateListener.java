/*
 * Stores each animated integer in the activity's Cm and skips frames while Cb or d2 is null. Em is
 * scheduled once per Dm cycle rather than per frame.
 */
package com.mycompany.app.web;

import android.animation.ValueAnimator;

import com.mycompany.app.main.MainApp;

class CoverAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final WebViewActivity activity;

    public CoverAnimatorUpdateListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (activity.Cb == null || activity.d2 == null) {
            return;
        }
        // The cast needs the animator to yield Integer values, as ValueAnimator.ofInt does; a
        // Float value would throw ClassCastException.
        final int value = (int) animation.getAnimatedValue();
        if (activity.Cb == null || activity.d2 == null) {
            return;
        }
        activity.Cm = value;
        // Dm lets MainApp.runOnUi with Em run only on the first update; later frames only store Cm.
        if (!activity.Dm) {
            activity.Dm = true;
            MainApp.runOnUi(activity.f1, activity.Em);
        }
    }
}
