/*
 * Last step of the reset chain: it applies window insets to the main decor view through the
 * activity's insets controller, using the listener's light-status-bar state.
 */
package com.mycompany.app.main;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

class MainActivity$46$1 implements Runnable {
    public final MainActivity$46 parent;

    public MainActivity$46$1(MainActivity$46 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        MainActivity activity = parent.activity;
        // As in the earlier steps, a null handler means nothing is applied.
        if (activity.mMainHandler == null) return;
        Window window = activity.getWindow();
        View view = activity.getMainDecorView();
        WindowInsetsControllerCompat controller = activity.getInsetsControllerCompat();
        MainActivity.SystemBarListener listener = activity.mSystemBarListener;
        // A null listener is passed as false, the same as a status bar that is not light.
        MainUtil.applyWindowInsets(window, view, controller, false, listener == null ? false : listener.isLightStatusBar());
    }
}
