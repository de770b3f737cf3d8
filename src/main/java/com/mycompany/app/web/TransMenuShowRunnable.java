/*
 * Shows the translation menu on a later pass, after calling onTransMenuShow. If the menu was
 * dismissed and cleared in between, nothing happens.
 */
package com.mycompany.app.web;

class TransMenuShowRunnable implements Runnable {

    public final WebViewActivity activity;

    public TransMenuShowRunnable(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.mTransMenu != null) {
            WebViewActivity this_ = this.activity;
            WebViewActivity.onTransMenuShow(this_);

            this.activity.mTransMenu.show();
        }
    }

}
