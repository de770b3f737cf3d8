/*
 * Clears mEditFocusing through three owner links; it is queued 600 ms after the keyboard is shown.
 */
package com.mycompany.app.web;

class WebViewActivity$247$1$1$1 implements Runnable {

    public final WebViewActivity$247$1$1 owner;

    public WebViewActivity$247$1$1$1(final WebViewActivity$247$1$1 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.owner.owner.activity.mEditFocusing = false;
    }
}
