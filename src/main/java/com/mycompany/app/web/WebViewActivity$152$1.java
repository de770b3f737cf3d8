/*
 * Runnable that pushes the side frame's current tab Y to the activity through setTabY, passing
 * true.
 */
package com.mycompany.app.web;

class WebViewActivity$152$1 implements java.lang.Runnable {
    public final WebViewActivity$152 owner;

    public WebViewActivity$152$1(WebViewActivity$152 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Nothing happens without a side frame, because the tab Y is read from it.
        if(this.owner.activity.sideFrame != null) {
            this.owner.activity.setTabY(this.owner.activity.sideFrame.getTabY(), true);
        }
    }
}
