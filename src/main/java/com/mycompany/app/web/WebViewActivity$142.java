/*
 * Starts a horizontal slide with slideX at 0.5f, 4 and false. It then posts WebViewActivity$142$1
 * so the slide finishes at 0.0f on a later main loop turn.
 */
package com.mycompany.app.web;

class WebViewActivity$142 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$142(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.slideX(0.5f, 4, false);
        if (this.activity.mainView != null) {
            this.activity.mainView.post(new WebViewActivity$142$1(this));
        }
    }
}
