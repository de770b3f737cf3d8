/*
 * Runnable that asks the owner's activity to refresh its tabs when run, holding only that owner
 * reference.
 */
package com.mycompany.app.web;

class WebViewActivity$176$2 implements Runnable {
    public final WebViewActivity$176 owner;

    public WebViewActivity$176$2(WebViewActivity$176 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.refreshTabs();
    }
}
