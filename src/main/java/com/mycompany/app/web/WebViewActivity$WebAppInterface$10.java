package com.mycompany.app.web;

/**
 * The page bridge listed the page's videos: the list goes on to the main thread, where
 * WebViewActivity$WebAppInterface$10$1 opens the download dialog on it.
 */
class WebViewActivity$WebAppInterface$10 implements Runnable {
    public final WebViewActivity.WebAppInterface wai;

    public WebViewActivity$WebAppInterface$10(WebViewActivity.WebAppInterface wai) {
        this.wai = wai;
    }

    @Override
    public final void run() {
        if (wai.activity.mainHandler != null) {
            wai.activity.mainHandler.post(new WebViewActivity$WebAppInterface$10$1(this));
        }
    }
}
