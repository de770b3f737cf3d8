/*
 * Posted task that hides the tab sub view through the activity held by the sub-view handler.
 */
package com.mycompany.app.web;

class WebViewActivityTabBarSubHideRunnable implements Runnable {
    public final WebViewActivityTabBarSubHandler handler;

    public WebViewActivityTabBarSubHideRunnable(WebViewActivityTabBarSubHandler handler) {
        this.handler = handler;
    }

    @Override // Runnable
    public void run() {
        handler.activity.hideTabBarSub();
    }
}
