/*
 * Runs after the overlay frame has been added to mainView. It passes the current language, mode
 * and transAuto flag to the control, then shows the control, which was added INVISIBLE; nothing
 * happens if the control was cleared in between.
 */
package com.mycompany.app.web;

import com.mycompany.app.pref.PrefAlbum;

class WebViewActivity$414 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$414(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.transControl != null) {
            if (this.activity.transControl != null) {
                this.activity.transControl.setTransInfo(this.activity.transLang, this.activity.transMode, PrefAlbum.transAuto);
            }
            this.activity.transControl.showControl(true);
        }
    }
}
