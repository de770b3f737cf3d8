/*
 * First step of the new-tab chain. It runs setupWebClients on newTabView and then posts the next
 * step on mainView, so WebViewActivity$120$1$1 and the later steps each run on a separate pass.
 */
package com.mycompany.app.web;

class WebViewActivity$120$1 implements Runnable {
    public final WebViewActivity$120 outer;
    
    public WebViewActivity$120$1(final WebViewActivity$120 outer) {
        this.outer = outer;
    }
    
    @Override
    public final void run() {
        this.outer.activity.setupWebClients(this.outer.activity.newTabView);
        if (this.outer.activity.mainView == null) {
            return;
        }
        this.outer.activity.mainView.post(new WebViewActivity$120$1$1(this));
    }
}
