package com.mycompany.app.web;

import com.mycompany.app.view.MyScrollBar;

class WebEmgDialog$8$2 implements Runnable {
    public final WebEmgDialog$8 this$1;

    public WebEmgDialog$8$2(WebEmgDialog$8 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public final void run() {
        // Runs on the list's queue after a scroll reset and fades the scrollbar out.
        MyScrollBar scrollBar = this$1.this$0.scrollBar;
        if (scrollBar != null) {
            scrollBar.startFade();
        }
    }
}
