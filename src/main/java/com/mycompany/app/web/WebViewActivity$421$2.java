/*
 * Runnable that, when run, asks the activity reached through the enclosing listener to dismiss its
 * popup menu.
 */
package com.mycompany.app.web;

class WebViewActivity$421$2 implements Runnable {
    public final WebViewActivity$421 popupListener;

    public WebViewActivity$421$2(WebViewActivity$421 popupListener) {
        this.popupListener = popupListener;
    }

    @Override
    public final void run() {
        this.popupListener.activity.dismissPopupMenu();
    }
}
