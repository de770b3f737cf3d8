/*
 * Main-thread runnable posted by WebViewActivity$507 that loads the home page after the web view
 * reports its state saved.
 */
package com.mycompany.app.web;

class WebViewActivity$507$1 implements Runnable {
    public final WebViewActivity$507 activity;

    public WebViewActivity$507$1(final WebViewActivity$507 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.activity.loadHomePage();
    }
}
