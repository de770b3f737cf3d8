/*
 * Starts the edit focus chain: it requests focus on the edit field, then posts
 * WebViewActivity$247$1, so selection, keyboard and flag reset each run on a later message.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$247 implements Runnable {

    public final WebViewActivity activity;

    public WebViewActivity$247(final WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WebViewActivity activity = this.activity;
        View editView = activity.mEditText;
        if (editView == null) {
            return;
        } else {
            editView.requestFocus();
            activity.mEditText.post(new WebViewActivity$247$1(this));
        }
    }
}
