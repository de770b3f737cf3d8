/*
 * Capture listener that, when the scroll capture reports it is finished, calls
 * WebViewActivity.continueCapture with the activity reached through the enclosing tasks.
 */
package com.mycompany.app.web;

import com.mycompany.app.view.MyWebCoord;

class WebViewActivity$382$1$1$1$1$1 implements MyWebCoord.MyCaptureListener {
    public final WebViewActivity$382$1$1$1$1 captureTask;

    public WebViewActivity$382$1$1$1$1$1(WebViewActivity$382$1$1$1$1 captureTask) {
        this.captureTask = captureTask;
    }

    @Override
    public final void onCaptured() {
        WebViewActivity.continueCapture(this.captureTask.coverTask.memoryTask.settingListener.viewListener.activity);
    }
}
