package com.mycompany.app.web;

/**
 * The page bridge found the video (and image) to save: the answer goes on to the main thread,
 * where WebViewActivity$WebAppInterface$3$1 offers it for download.
 */
class WebViewActivity$WebAppInterface$3 implements Runnable {
    public final WebViewActivity.WebAppInterface wai;

    public WebViewActivity$WebAppInterface$3(WebViewActivity.WebAppInterface wai) {
        this.wai = wai;
    }

    @Override
    public final void run() {
        if (wai.activity.mainHandler != null) {
            wai.activity.mainHandler.post(new WebViewActivity$WebAppInterface$3$1(this));
        }
    }
}
