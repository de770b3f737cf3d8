package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

/**
 * Task that runs myVidFrwd in the page, then refreshes the owner's controls.
 */
class WebVideoFull$74 implements Runnable {
    public final WebVideoFull owner;

    public WebVideoFull$74(WebVideoFull webVideoFull) {
        this.owner = webVideoFull;
    }

    @Override
    public final void run() {
        MainUtil.runJs(this.owner.webView, "myVidFrwd();", false);
        WebVideoFull.refreshControls(this.owner);
    }
}
