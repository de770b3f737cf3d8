/*
 * Runnable posted to the recycler view after a scroll reset, so the scroll bar fades after the
 * jump to the top.
 */
package com.mycompany.app.web;

import com.mycompany.app.view.MyScrollBar;

class WebEmgDialog$8$2 implements Runnable {
    public final WebEmgDialog$8 parent;

    public WebEmgDialog$8$2(WebEmgDialog$8 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        MyScrollBar scrollBar = parent.dialog.scrollBar;
        if (scrollBar != null) {
            scrollBar.startFade();
        }
    }
}
