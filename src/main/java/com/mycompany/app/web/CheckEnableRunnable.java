/*
 * Evaluates MainUtil.R5 on f1, then posts the result through d2 in an EnableRunnable, which
 * applies it via m8. R5 still runs when d2 is null, but nothing is posted.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.main.MainUtil;

class CheckEnableRunnable implements Runnable {
    public final WebViewActivity activity;

    public CheckEnableRunnable(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final boolean enable = MainUtil.R5(activity.f1);
        View view = activity.d2;
        if (view == null) {
            return;
        }
        view.post(new EnableRunnable(this, enable));
    }
}
