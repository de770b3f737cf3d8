/*
 * Begins a slide near the right edge, calling slideRightX at getSlideWidth() minus 0.5 with false.
 * It then posts WebViewActivity$143$1 to end the slide.
 */
package com.mycompany.app.web;

class WebViewActivity$143 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$143(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.slideRightX(this.activity.getSlideWidth() - 0.5f, false);
        if (this.activity.mainView != null) {
            this.activity.mainView.post(new WebViewActivity$143$1(this));
        }
    }
}
