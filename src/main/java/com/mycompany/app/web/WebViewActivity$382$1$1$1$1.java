/*
 * Starts the scroll capture of the web page once the cover is in place, recording the page's
 * current vertical scroll first.
 */
package com.mycompany.app.web;

class WebViewActivity$382$1$1$1$1 implements Runnable {
    public final WebViewActivity$382$1$1$1 coverTask;

    public WebViewActivity$382$1$1$1$1(WebViewActivity$382$1$1$1 coverTask) {
        this.coverTask = coverTask;
    }

    @Override
    public final void run() {
        WebViewActivity activity = this.coverTask.memoryTask.settingListener.viewListener.activity;
        WebNestView view = activity.webView;
        // Without a web view the chain stops here, and the capture listener is never handed over.
        if(view == null) {
            return;
        }

        activity.captureScrollY = view.getScrollY();
        // This passes the available memory measured in the first step of the chain. When the
        // capture finishes, the listener calls continueCapture.
        activity.webCoord.startScrollCapture(activity.webView, activity.availMemory, new WebViewActivity$382$1$1$1$1$1(this));
    }
}
