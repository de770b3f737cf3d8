/*
 * First step of showing the translation control: it prepares the pending control with prepare(0),
 * then posts TransShowRunnable to mHandler. Without a handler the control stays pending.
 */
package com.mycompany.app.web;

class TransStartRunnable implements Runnable {
    public final WebViewActivity parent;

    public TransStartRunnable(WebViewActivity activity) {parent = activity;}

    @Override
    public void run() {
        if (this.parent.mTransPending != null) {
            this.parent.mTransPending.prepare(0);
        }

        if (this.parent.mHandler == null) {
            return;
        }

        this.parent.mHandler.post(new TransShowRunnable(this));
    }
}
