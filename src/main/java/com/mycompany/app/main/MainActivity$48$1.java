/*
 * Last step of the inset chain from MainActivity$48. If the handler is still set, it calls
 * MainUtil.applyWindowInsets a second time, one handler turn after the first. The window, base
 * view, insets controller and status-bar flag are read again from the activity.
 */
package com.mycompany.app.main;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

class MainActivity$48$1 implements Runnable {
    public final MainActivity$48 runner;

    //---------------------------------------------------------------------------------------------

	public MainActivity$48$1(MainActivity$48 runner) {
		this.runner = runner;
	}

	@Override
	public final void run() {
        if (this.runner.activity.handler == null) {
            return;
        }
        Window window = this.runner.activity.getWindow();
        View view = this.runner.activity.getBaseView();
        WindowInsetsControllerCompat controller =
                this.runner.activity.getInsetsController();
        MainUtil.applyWindowInsets(window, view, controller, false,
                (this.runner.activity.systemBarListener != null && this.runner.activity.systemBarListener.useStatusBar()));
    }
}
