/*
 * Runnable that, when run, clears the activity's mActionBlocked flag through its parent's activity
 * reference, lifting the block.
 */
package com.mycompany.app.web;

class WebViewActivity$240$1 implements Runnable
{
    public final WebViewActivity$240 parent;
    
    public WebViewActivity$240$1(final WebViewActivity$240 parent) {
        this.parent = parent;
    }
    
    @Override
    public final void run() {
        this.parent.activity.mActionBlocked = false;
    }
}
