/*
 * Last step of showing the translation control, posted after its frame is added. It pushes the
 * current language, state and auto flag into the control and shows it, unless mTransControl was
 * cleared in the meantime.
 */
package com.mycompany.app.web;

class TransUpdateRunnable implements Runnable {

    public final WebViewActivity activity;

    public TransUpdateRunnable(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.mTransControl == null) {
            return;
        }
        if (this.activity.mTransControl != null) {
            this.activity.mTransControl.setTransState(this.activity.mTransLang, this.activity.mTransState, this.activity.mTransAuto);
        }
        this.activity.mTransControl.showControl(true);
    }
}
