/*
 * Final step of the WebViewActivity$148 chain: it moves loadShow and loadTitle into finishShow and
 * finishTitle, then posts WebViewActivity$149.
 */
package com.mycompany.app.web;

class WebViewActivity$148$1$1$1 implements Runnable {
    public final WebViewActivity$148$1$1 outer;

    public WebViewActivity$148$1$1$1(WebViewActivity$148$1$1 outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        boolean onShow = this.outer.outer.outer.activity.loadShow;
        String title = this.outer.outer.outer.activity.loadTitle;
        // loadTitle is cleared once read, so the title is forwarded only once; loadShow is left
        // unchanged.
        this.outer.outer.outer.activity.loadTitle = null;
        this.outer.outer.outer.activity.finishShow = onShow;
        this.outer.outer.outer.activity.finishTitle = title;
        if (this.outer.outer.outer.activity.mainView != null) {
            this.outer.outer.outer.activity.mainView.post(new WebViewActivity$149(this.outer.outer.outer.activity));
        }
    }
}
