package com.mycompany.app.view;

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
        this.frame.ad = null;

        if (ad != null) {
            try {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
                if (centered) {
                    params.gravity = 16;
                }

                this.frame.addView(ad, params);
            } catch (Exception e) {
            }
        }
    }
}
