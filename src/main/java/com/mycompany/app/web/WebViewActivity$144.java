/*
 * Starts a vertical slide with slideY at 0.0f and false. It then posts WebViewActivity$144$1,
 * which carries the slide to the tab frame's Y position.
 */
package com.mycompany.app.web;

class WebViewActivity$144 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$144(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.slideY(0.0f, false);
        if (this.activity.mainView != null) {
            this.activity.mainView.post(new WebViewActivity$144$1(this));
        }
    }
}
