/*
 * Runnable that finishes the activity's slide by calling endSlide with 4 and false.
 */
package com.mycompany.app.web;

class WebViewActivity$151$1 implements java.lang.Runnable {
    public final WebViewActivity$151 owner;

    public WebViewActivity$151$1(WebViewActivity$151 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.activity.endSlide(4, false);
    }
}
