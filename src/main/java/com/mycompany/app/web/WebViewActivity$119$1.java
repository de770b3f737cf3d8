/*
 * Calls prepareBack(true) and then either runs finishBack or, while an exit save is needed and not
 * yet done, posts WebViewActivity$242 to mainHandler instead.
 */
package com.mycompany.app.web;

class WebViewActivity$119$1 implements Runnable {
    public final WebViewActivity$119 outer;
    
    public WebViewActivity$119$1(final WebViewActivity$119 outer) {
        this.outer = outer;
    }
    
    @Override
    public final void run() {
        this.outer.activity.prepareBack(true);
        if (this.outer.activity.needExitSave && !this.outer.activity.exitSaveDone) {
            // With no handler, neither the save nor finishBack runs.
            if (this.outer.activity.mainHandler == null) {
                return;
            }
            this.outer.activity.mainHandler.post(new WebViewActivity$242(this.outer.activity));
            return;
        }
        this.outer.activity.finishBack();
    }
}
