/*
 * Runnable that, when run, hands the parent's activity to WebViewActivity's static video check.
 */
package com.mycompany.app.web;

class WebViewActivity$186$1 implements Runnable {
    public final WebViewActivity$186 parent;
    
    public WebViewActivity$186$1(WebViewActivity$186 parent) {
        super();
        this.parent = parent;
    }
    
    @Override
    public final void run() {
        WebViewActivity.checkVideoDown(this.parent.activity);
    }
}
