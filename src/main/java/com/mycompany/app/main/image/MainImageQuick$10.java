/*
 * Runnable posted after the image slots are added; it lays the root frame out again, and does
 * nothing once onDestroy has cleared that frame.
 */
package com.mycompany.app.main.image;

import android.view.View;

class MainImageQuick$10 implements Runnable {
    public final MainImageQuick activity;

    public MainImageQuick$10(MainImageQuick activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        View rootFrame = activity.rootFrame;
        if (rootFrame == null) {
            return;
        }
        rootFrame.requestLayout();
    }
}
