package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.main.MainUtil;

/**
 * Checks the option state and posts the result to the main view.
 */
class ReadPostRunnable implements Runnable {
    final WebViewActivity activity;

    ReadPostRunnable(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final boolean value = MainUtil.isOptionEnabled(activity.context);
        View view = activity.mainView;
        if (view == null) {
            return;
        }
        view.post(new ReadSetRunnable(this, value));
    }
}
