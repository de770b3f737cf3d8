package com.mycompany.app.web;

class WebViewActivity$548 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$548(WebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Fields are copied, and the URL is cleared, before dispatch. Type 0 downloads the video; any
     * other type goes to the download of its video type. pending is cleared last, which lets the
     * next selection queue.
     */
    public final void run() {
        String url = this.activity.pendingUrl;
        boolean flag = this.activity.pendingFlag;
        int type = this.activity.pendingType;
        this.activity.pendingUrl = null;
        if (type == 0) {
            this.activity.downloadVideo(url, null);
        } else {
            this.activity.downloadVideoType(url, type, flag);
        }
        this.activity.pending = false;
    }
}
