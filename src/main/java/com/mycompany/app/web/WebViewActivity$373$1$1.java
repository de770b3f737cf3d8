/*
 * Runs after a failed image download to hide the download progress and show the notice with id 0,
 * code 4 and no path or type; the same call is made when a save fails.
 */
package com.mycompany.app.web;

class WebViewActivity$373$1$1 implements Runnable {
    public final WebViewActivity$373$1 target;

    public WebViewActivity$373$1$1(WebViewActivity$373$1 target) {
        this.target = target;
    }

    @Override
    public final void run() {
        this.target.loadTask.activity.hideDownProgress();
        this.target.loadTask.activity.showDownNotice(0L, 4, null, null, 1);
    }
}
