/*
 * Shows the down_fail string as a toast with the application context; MainApp$10 posts it to the
 * main looper.
 */
package com.mycompany.app.main;

import com.mycompany.app.soulbrowser.R;

class MainApp$11 implements Runnable {
    public final MainApp app;

    public MainApp$11(MainApp app) {
        this.app = app;
    }

    @Override
    public final void run() {
        MainUtil.showToast(app.getApplicationContext(), R.string.down_fail);
    }
}
