package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

/**
 * Task that runs myVidFfwd in the page, then refreshes the owner's controls.
 */
class WebVideoFull$75 implements Runnable {
    public final WebVideoFull owner;

    public WebVideoFull$75(WebVideoFull webVideoFull) {
        this.owner = webVideoFull;
    }

    @Override
    public final void run() {
        MainUtil.runJs(this.owner.webView, "myVidFfwd();", false);
        WebVideoFull.refreshControls(this.owner);
    }
}
