/*
 * Posted by $658$3 after the apply tap. It closes the restart guide first and only then starts the
 * restart, on the activity reached through both listeners.
 */
package com.mycompany.app.web;

class WebViewActivity$658$3$1 implements Runnable {
    public final WebViewActivity$658$3 clickListener;

    public WebViewActivity$658$3$1(WebViewActivity$658$3 listener) {
        this.clickListener = listener;
    }

    @Override
    public void run() {
        this.clickListener.botListener.activity.closeRestartGuide();
        WebViewActivity.startRestart(this.clickListener.botListener.activity);
    }
}
