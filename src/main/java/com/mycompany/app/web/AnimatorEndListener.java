/*
 * Routes animator callbacks for the activity. On end, it posts an AnimatorEndRunnable to the O0
 * handler. On cancel, it clears Cb and calls p7 with PrefTts.mHandMode itself.
 */
package com.mycompany.app.web;

import android.animation.Animator;
import android.os.Handler;

import com.mycompany.app.pref.PrefTts;

class AnimatorEndListener implements Animator.AnimatorListener {
    public final WebViewActivity activity;

    public AnimatorEndListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (activity.Cb == null) {
            return;
        }
        Handler handler = activity.O0;
        if (handler == null) {
            return;
        }
        handler.post(new AnimatorEndRunnable(this));
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (activity.Cb == null) {
            return;
        }
        // Android calls onAnimationEnd after onAnimationCancel. Because Cb is now null, that later
        // call returns early, so a cancel never also posts the end runnable.
        activity.Cb = null;
        activity.p7(PrefTts.mHandMode);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
