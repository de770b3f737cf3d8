package com.mycompany.app.web;

/**
 * One more pass of the page clean a second after the first on a delay host (MainUtil.isDelayHost):
 * the page in view stores its clean request again.
 */
class WebNestView$25 implements Runnable {
    public final WebNestView webView;

    public WebNestView$25(WebNestView webView) {
        this.webView = webView;
    }

    @Override
    public final void run() {
        this.webView.updateAds(this.webView.getBackUrl(), this.webView.getBackHost(), false);
    }
}
