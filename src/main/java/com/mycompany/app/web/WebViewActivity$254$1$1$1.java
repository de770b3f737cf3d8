/*
 * Last step of the search focus sequence: it clears searchFocusing 600 ms after the keyboard was
 * requested.
 */
package com.mycompany.app.web;

class WebViewActivity$254$1$1$1 implements Runnable {
    public final WebViewActivity$254$1$1 owner;

    public WebViewActivity$254$1$1$1(WebViewActivity$254$1$1 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.owner.owner.activity.searchFocusing = false;
    }
}
