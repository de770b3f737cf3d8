/*
 * Runnable that moves the activity's slide position to 0.0 by calling setSlidePosition with 4 and
 * true.
 */
package com.mycompany.app.web;

class WebViewActivity$150$1 implements java.lang.Runnable {
    public final WebViewActivity$150 owner;

    public WebViewActivity$150$1(WebViewActivity$150 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.activity.setSlidePosition(0.0F, 4, true);
    }
}
