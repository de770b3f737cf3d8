/*
 * Last of four chained steps begun by WebViewActivity$145. It consumes changeFront and changeKey
 * and picks one of three endings. With a frame and an inited webView, it installs a new
 * LocalWebViewClient, LocalChromeClient and download listener, then posts WebViewActivity$148.
 * With an uninited webView, it resets the view with the key and passes both values through
 * resetFront and resetKey to WebViewActivity$147. With no frame or no webView, it goes straight to
 * WebViewActivity$148.
 */
package com.mycompany.app.web;

class WebViewActivity$145$1$1$1 implements Runnable {
    public final WebViewActivity$145$1$1 owner;

    public WebViewActivity$145$1$1$1(WebViewActivity$145$1$1 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        boolean changeFront = this.owner.owner.owner.activity.changeFront;
        String changeKey = this.owner.owner.owner.activity.changeKey;
        // Only changeKey is cleared; changeFront is read but left unchanged.
        this.owner.owner.owner.activity.changeKey = null;
        if (!(this.owner.owner.owner.activity.webFrame == null ||
                this.owner.owner.owner.activity.webView == null)) {
            if (this.owner.owner.owner.activity.webView.isInited) {
                this.owner.owner.owner.activity.webView.setWebViewClient(
                        this.owner.owner.owner.activity.new LocalWebViewClient());
                this.owner.owner.owner.activity.webView.setWebChromeClient(
                        this.owner.owner.owner.activity.new LocalChromeClient());
                this.owner.owner.owner.activity.webView.setDownloadListener(new WebViewActivity$146(
                        this.owner.owner.owner.activity));
                // Both paths that post WebViewActivity$148 store the same pair in doneFront and
                // doneKey.
                this.owner.owner.owner.activity.doneFront = changeFront;
                this.owner.owner.owner.activity.doneKey = changeKey;
                if (this.owner.owner.owner.activity.mainView != null) {
                    this.owner.owner.owner.activity.mainView.post(new WebViewActivity$148(this.owner.owner.owner.activity));
                    return;
                }
                return;
            }
            // The reset path runs the four-step WebViewActivity$147 chain, which ends by copying
            // resetFront and resetKey into doneFront and doneKey.
            this.owner.owner.owner.activity.resetWebView(0, this.owner.owner.owner.activity.webView, changeKey);
            this.owner.owner.owner.activity.resetFront = changeFront;
            this.owner.owner.owner.activity.resetKey = changeKey;
            if (this.owner.owner.owner.activity.mainView != null) {
                this.owner.owner.owner.activity.mainView.post(new WebViewActivity$147(this.owner.owner.owner.activity));
            }
            return;
        }
        this.owner.owner.owner.activity.doneFront = changeFront;
        this.owner.owner.owner.activity.doneKey = changeKey;
        if (this.owner.owner.owner.activity.mainView != null) {
            this.owner.owner.owner.activity.mainView.post(new WebViewActivity$148(this.owner.owner.owner.activity));
        }
    }
}
