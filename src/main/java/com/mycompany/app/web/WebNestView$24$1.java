package com.mycompany.app.web;

import android.os.Handler;

/**
 * The page clean on the app's executor: runs the clean runner ($24$1$1), then starts once more on
 * the view's thread ($24), which takes a request a page stored while this run was on.
 */
class WebNestView$24$1 implements Runnable {
    public final WebNestView$24 outer;

    public WebNestView$24$1(WebNestView$24 outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        new WebNestView$24$1$1(this).run();
        Handler handler = this.outer.webView.handler;
        if (handler != null) {
            handler.post(this.outer);
        }
    }
}
