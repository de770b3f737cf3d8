/*
 * Uses q5 as a visibility switch: it passes the value to p7 and shows zb with VISIBLE or hides it
 * with GONE. GONE also removes zb from layout, unlike INVISIBLE.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.pref.PrefTts;

class TtsVisibilityRunnable implements Runnable {
    public final WebViewActivity activity;

    public TtsVisibilityRunnable(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Acts only when PrefTts.mHandMode is on, N5 is null and c2 exists.
        if (!PrefTts.mHandMode) {
            return;
        }
        if (activity.N5 != null) {
            return;
        }
        if (activity.c2 == null) {
            return;
        }
        final boolean visible = activity.q5();
        activity.p7(visible);
        if (activity.zb != null) {
            activity.zb.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
