/*
 * Ends the right-edge slide begun by WebViewActivity$143 by calling slideEnd with 4 and false.
 */
package com.mycompany.app.web;

class WebViewActivity$143$1 implements Runnable {
    public final WebViewActivity$143 owner;

    public WebViewActivity$143$1(WebViewActivity$143 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.activity.slideEnd(4, false);
    }
}
