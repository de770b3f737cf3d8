/*
 * Calls updateInsets(true) on the activity as its own posted task.
 */
package com.mycompany.app.web;

class WebViewActivity$12$3 implements Runnable {
    public final WebViewActivity$12 outer;
    
    public WebViewActivity$12$3(final WebViewActivity$12 outer) {
        this.outer = outer;
    }
    
    @Override
    public final void run() {
        this.outer.activity.updateInsets(true);
    }
}
