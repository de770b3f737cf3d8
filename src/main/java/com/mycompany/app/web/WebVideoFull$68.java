/*
 * Task that asks the page to run myChkPlay in the owner's web view when it runs.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebVideoFull$68 implements Runnable {
    public final WebVideoFull owner;

    public WebVideoFull$68(WebVideoFull webVideoFull) {
        this.owner = webVideoFull;
    }

    @Override
    public final void run() {
        MainUtil.runJs(this.owner.webView, "myChkPlay();", false);
    }
}
