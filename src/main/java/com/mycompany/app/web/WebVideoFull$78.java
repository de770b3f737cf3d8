/*
 * Task that applies the video ratio once it has been parsed, or fetches it first if it has not.
 */
package com.mycompany.app.web;

class WebVideoFull$78 implements Runnable {
    public final WebVideoFull owner;

    public WebVideoFull$78(WebVideoFull webVideoFull) {
        this.owner = webVideoFull;
    }

    @Override
    public final void run() {
        // Nothing happens for an unsupported ratio, while the seek dialog is open, or without a
        // web view.
        if (!this.owner.ratioUnsupported && this.owner.seekDialog == null && this.owner.webView != null) {
            if (this.owner.ratioParsed) {
                WebVideoFull.applyRatio(this.owner);
            } else {
                WebVideoFull.fetchRatio(this.owner);
            }
        }
    }
}
