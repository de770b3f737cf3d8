/*
 * Second step of the other popup item. It closes the main menu, then posts the background reset to
 * mainHandler. Without a handler the menu closes and nothing is reset.
 */
package com.mycompany.app.web;

class WebViewActivity$329$2 implements Runnable {
    public final WebViewActivity$329 parent;

    public WebViewActivity$329$2(WebViewActivity$329 $parent) {
        this.parent = $parent;
    }

    @Override
    public final void run() {
        int staticValue = WebViewActivity.sStaticValue;
        this.parent.activity.closeMainMenu();
        if (this.parent.activity.mainHandler == null) {
        } else {
            this.parent.activity.mainHandler.post(new WebViewActivity$329$2$1(this));
        }
    }
}
