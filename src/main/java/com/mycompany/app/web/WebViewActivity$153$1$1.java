/*
 * Second step of the reset sequence: it calls clearPage, then posts the final step on the main
 * view. A null main view stops the sequence here.
 */
package com.mycompany.app.web;

class WebViewActivity$153$1$1 implements Runnable {
    public final WebViewActivity$153$1 owner;

    public WebViewActivity$153$1$1(WebViewActivity$153$1 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.owner.activity.clearPage();
        if(this.owner.owner.activity.mainView != null) {
            this.owner.owner.activity.mainView.post(new WebViewActivity$153$1$1$1(this));
        }
    }
}
