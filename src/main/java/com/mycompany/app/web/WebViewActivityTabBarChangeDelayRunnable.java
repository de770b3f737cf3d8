/*
 * Runs 300 ms after a tab bar change. It calls updateTabBar, then clears mTabBarChanging, which
 * blocks tab closes from the sub view until this point.
 */
package com.mycompany.app.web;

class WebViewActivityTabBarChangeDelayRunnable implements Runnable {
    public final WebViewActivityTabBarChangeHandler handler;

    public WebViewActivityTabBarChangeDelayRunnable(WebViewActivityTabBarChangeHandler handler) {
        this.handler = handler;
    }

    @Override // Runnable
    public void run() {
        handler.activity.updateTabBar(0, true);
        handler.activity.mTabBarChanging = false;
    }
}
