/*
 * Ends the chain started by WebViewActivity$146$1 by reading the pending show flag and title. With
 * no frame or web view, or when the view's clients were cleared, both values go to finishShow and
 * finishTitle and WebViewActivity$149 is posted. Otherwise the page is loaded and the values are
 * passed on through loadShow and loadTitle to WebViewActivity$148.
 */
package com.mycompany.app.web;

class WebViewActivity$146$1$1$1 implements Runnable {
    public final WebViewActivity$146$1$1 outer;

    public WebViewActivity$146$1$1$1(WebViewActivity$146$1$1 outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        boolean onShow = this.outer.outer.outer.activity.pendingShow;
        String title = this.outer.outer.outer.activity.pendingTitle;
        // pendingTitle is consumed here so a later run cannot reuse it; pendingShow keeps its
        // value.
        this.outer.outer.outer.activity.pendingTitle = null;
        if (this.outer.outer.outer.activity.webFrame == null || this.outer.outer.outer.activity.webView == null) {
            this.outer.outer.outer.activity.finishShow = onShow;
            this.outer.outer.outer.activity.finishTitle = title;
            if (this.outer.outer.outer.activity.mainView != null) {
                this.outer.outer.outer.activity.mainView.post(new WebViewActivity$149(this.outer.outer.outer.activity));
            }
            return;
        }
        // When the clients were cleared, the view gets new local web and chrome clients and a new
        // WebViewActivity$146 as its download listener. It then finishes without loading a page.
        if (this.outer.outer.outer.activity.webView.clientsCleared) {
            this.outer.outer.outer.activity.webView.setWebViewClient(this.outer.outer.outer.activity.new LocalWebViewClient());
            this.outer.outer.outer.activity.webView.setWebChromeClient(this.outer.outer.outer.activity.new LocalChromeClient());
            this.outer.outer.outer.activity.webView.setDownloadListener(new WebViewActivity$146(this.outer.outer.outer.activity));
            this.outer.outer.outer.activity.finishShow = onShow;
            this.outer.outer.outer.activity.finishTitle = title;
            if (this.outer.outer.outer.activity.mainView != null) {
                this.outer.outer.outer.activity.mainView.post(new WebViewActivity$149(this.outer.outer.outer.activity));
            }
            return;
        }
        // loadShow and loadTitle carry both values through the WebViewActivity$148 chain, whose
        // last step copies them into finishShow and finishTitle.
        this.outer.outer.outer.activity.loadPage(0, this.outer.outer.outer.activity.webView, title);
        this.outer.outer.outer.activity.loadShow = onShow;
        this.outer.outer.outer.activity.loadTitle = title;
        if (this.outer.outer.outer.activity.mainView != null) {
            this.outer.outer.outer.activity.mainView.post(new WebViewActivity$148(this.outer.outer.outer.activity));
        }
    }
}
