/*
 * Runnable posted by MyAdFrame.attachAd that, on the handler's thread, adds the queued ad to the
 * frame at full width and content height.
 */
package com.mycompany.app.view;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

// Adds the frame's pending ad view and clears it
class MyAdFrame$1 implements Runnable {

    public final MyAdFrame frame;

    public MyAdFrame$1(MyAdFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void run() {
        MyAdNative ad = this.frame.ad;
        boolean centered = this.frame.centered;
        // Clearing the field before adding lets a later attachAd call queue another ad; if addView
        // throws, the frame is left without this ad.
        this.frame.ad = null;

        if (ad != null) {
            try {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (centered) {
                    params.gravity = Gravity.CENTER_VERTICAL;
                }

                this.frame.addView(ad, params);
            } catch (Exception e) {
            }
        }
    }
}
