/*
 * Second step of a system-bar reset chain: it sets the window's fit mode from the listener's
 * fullscreen state, then queues the inset step on the main handler.
 */
package com.mycompany.app.main;

import android.view.Window;

class MainActivity$45$1$1 implements Runnable {
    public final MainActivity$45$1 parent;

    public MainActivity$45$1$1(MainActivity$45$1 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        MainActivity activity = parent.parent.activity;
        // A null handler ends the chain here, and a missing listener counts as not fullscreen.
        if (activity.mMainHandler != null) {
            Window window = activity.getWindow();
            MainActivity.SystemBarListener listener = activity.mSystemBarListener;
            MainUtil.setWindowFits(window, false, listener == null ? false : listener.isFullscreen());
            activity.mMainHandler.post(new MainActivity$46$1(new MainActivity$46(activity)));
        }
    }
}
