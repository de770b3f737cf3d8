/*
 * Shows the enclosing dialog's scroll bar when mScrollBar is set, and does nothing when it is
 * null.
 */
package com.mycompany.app.web;

class WebEmgDialog$7$2 implements Runnable {
    public final WebEmgDialog$7 this$1;
    
    public WebEmgDialog$7$2(WebEmgDialog$7 listener) {
        this.this$1 = listener;
    }
    
    @Override
    public final void run() {
        if(this.this$1.dialog.mScrollBar != null) {
            this.this$1.dialog.mScrollBar.showScrollBar();
        }
    }
}
