/*
 * Second step of the slide started in WebViewActivity$142: calls slideX with 0.0f, 4 and true.
 */
package com.mycompany.app.web;

class WebViewActivity$142$1 implements Runnable {
    public final WebViewActivity$142 owner;

    public WebViewActivity$142$1(WebViewActivity$142 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.activity.slideX(0.0f, 4, true);
    }
}
