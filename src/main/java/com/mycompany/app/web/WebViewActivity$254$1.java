/*
 * Second step of the search focus sequence: it selects all text in searchEdit, so typing replaces
 * it, then posts the keyboard step on the same view's queue.
 */
package com.mycompany.app.web;

class WebViewActivity$254$1 implements Runnable {
    public final WebViewActivity$254 owner;

    public WebViewActivity$254$1(WebViewActivity$254 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.activity.searchEdit == null) {
            return;
        }
        owner.activity.searchEdit.selectAll();
        owner.activity.searchEdit.post(new WebViewActivity$254$1$1(this));
    }
}
