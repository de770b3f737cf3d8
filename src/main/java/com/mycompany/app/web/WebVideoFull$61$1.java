/*
 * Delayed task that sends the rate chosen in the rate menu to the page by calling myVidRat2 on the
 * web view.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebVideoFull$61$1 implements Runnable {
    public final WebVideoFull$61 listener;

    public WebVideoFull$61$1(WebVideoFull$61 listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        float f = this.listener.owner.pendingRate;
        // The rate is taken and cleared, so it is sent once; a zero value means nothing is pending
        // and nothing is sent.
        this.listener.owner.pendingRate = 0.0F;
        if (Float.compare(f, 0.0F) != 0 && this.listener.owner.webView != null) {
            MainUtil.runJs(this.listener.owner.webView, "myVidRat2(" + f + ");", false);
        }
    }
}
