/*
 * Second hop of the animation-end chain. It checks Cb again once the handler post runs, then hands
 * a TtsOffRunnable to MainApp.runOnUi with f1.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainApp;

class AnimatorEndRunnable implements Runnable {
    public final AnimatorEndListener outer;

    public AnimatorEndRunnable(AnimatorEndListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (outer.activity.Cb == null) {
            return;
        }
        MainApp.runOnUi(outer.activity.f1, new TtsOffRunnable(outer.activity));
    }
}
