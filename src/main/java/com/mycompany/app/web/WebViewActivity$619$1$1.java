/*
 * Posted runnable that opens the comic view with the activity's current comicViewType. $619$1
 * schedules it when an item in the comic floating view is clicked.
 */
package com.mycompany.app.web;

class WebViewActivity$619$1$1 implements Runnable {
    public final WebViewActivity$619$1 listener;

    public WebViewActivity$619$1$1(WebViewActivity$619$1 listener) {
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public void run() {
        WebViewActivity webViewActivity = listener.task.activity;
        WebViewActivity.openComicView(webViewActivity, webViewActivity.comicViewType);
    }
}
