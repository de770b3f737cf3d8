/*
 * Task that runs myVidToggle in the page and then refreshes the owner's control buttons.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebVideoFull$72 implements Runnable {
    public final WebVideoFull owner;

    public WebVideoFull$72(WebVideoFull webVideoFull) {
        this.owner = webVideoFull;
    }

    @Override
    public final void run() {
        MainUtil.runJs(this.owner.webView, "myVidToggle();", false);
        WebVideoFull.refreshControls(this.owner);
    }
}
