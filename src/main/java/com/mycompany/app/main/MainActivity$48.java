/*
 * Applies window insets for MainActivity through MainUtil.applyWindowInsets, using its window,
 * base view and insets controller. It then posts MainActivity$48$1 to repeat the call on the next
 * turn. From API R on, it is reached from both the edge-mode and the plain branch of
 * MainActivity$47.
 */
package com.mycompany.app.main;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

class MainActivity$48 implements Runnable {
    public final MainActivity activity;

    //---------------------------------------------------------------------------------------------

    public MainActivity$48(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.handler == null) {
            return;
        }
        Window window = activity.getWindow();
        View view = activity.getBaseView();
        WindowInsetsControllerCompat controller = activity.getInsetsController();
        // False when no systemBarListener is set.
        boolean isAutoMode = activity.systemBarListener != null && activity.systemBarListener.useStatusBar();
        MainUtil.applyWindowInsets(window, view, controller, false, isAutoMode);
        activity.handler.post(new MainActivity$48$1(this));
    }
}
