/*
 * Second step of the first popup item. It closes the main menu, then posts the screen launch to
 * mainHandler as a separate message. With no handler the menu still closes but nothing opens.
 */
package com.mycompany.app.web;

class WebViewActivity$329$1 implements Runnable {
    public final WebViewActivity$329 parent;

    public WebViewActivity$329$1(WebViewActivity$329 $parent) {
        this.parent = $parent;
    }

    @Override
    public final void run() {
        int staticValue = WebViewActivity.sStaticValue;
        this.parent.activity.closeMainMenu();
        if (this.parent.activity.mainHandler == null) {
        } else {
            this.parent.activity.mainHandler.post(new WebViewActivity$329$1$1(this));
        }
    }
}
