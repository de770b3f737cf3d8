/*
 * Last step of the animation-end chain: it clears Cb, calls p7 with PrefTts.mHandMode, and calls
 * n9(true) when PrefZtri.mBarShow is set. A null Cb makes it do nothing.
 */
package com.mycompany.app.web;

import com.mycompany.app.pref.PrefTts;
import com.mycompany.app.pref.PrefZtri;

class TtsOffRunnable implements Runnable {
    public final WebViewActivity activity;

    public TtsOffRunnable(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.Cb == null) {
            return;
        }
        activity.Cb = null;
        activity.p7(PrefTts.mHandMode);
        if (PrefZtri.mBarShow) {
            activity.n9(true);
        }
    }
}
