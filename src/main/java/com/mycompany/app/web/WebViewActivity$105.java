/*
 * Third step of the new-tab chain, which supplies the view for the new page. It reuses preloadView
 * when there is one; otherwise it calls prepareWebView, builds a new WebNestView and attaches its
 * client through initWebClient. Either way the view is stored in webView, and the values plus a
 * reused flag go to step4* for WebViewActivity$106.
 */
package com.mycompany.app.web;

class WebViewActivity$105 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$105(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String url = this.activity.step3Url;
        String extra = this.activity.step3Extra;
        boolean useUtil = this.activity.step3Util;
        int index = this.activity.step3Index;
        int pageId = this.activity.step3PageId;
        boolean deskMode = this.activity.step3DeskMode;
        int backColor = this.activity.step3BackColor;
        int textColor = this.activity.step3TextColor;
        this.activity.step3Url = null;
        this.activity.step3Extra = null;
        // The frame can vanish between posts, so it is checked again; with no frame the request is
        // cancelled and the running flag is released.
        if (this.activity.webFrame == null) {
            this.activity.cancelNewTab();
            this.activity.newTabRunning = false;
        } else {
            boolean reused = false;
            if (this.activity.preloadView != null) {
                // Reuse the preloaded view
                if (this.activity.webParent != null) {
                    // The preloaded view is first taken out of webParent so the next step can add
                    // it to the frame; removeViewInLayout does this without requesting a layout
                    // pass.
                    this.activity.webParent.removeViewInLayout(this.activity.preloadView);
                }
                this.activity.webView = this.activity.preloadView;
                // preloadView is cleared so the same view cannot be handed to another tab.
                this.activity.preloadView = null;
                // 0 is View.VISIBLE, so the preloaded view becomes shown.
                this.activity.webView.setVisibility(0);
                // The reused flag later decides whether the URL is loaded fresh or the existing
                // page is only shown.
                reused = true;
            } else {
                // prepareWebView runs before the view is constructed, and the new view gets its
                // client right away.
                this.activity.prepareWebView();
                this.activity.webView = new WebNestView(this.activity);
                this.activity.initWebClient(this.activity.webView);
            }

            this.activity.step4Url = url;
            this.activity.step4Extra = extra;
            this.activity.step4Util = useUtil;
            this.activity.step4Index = index;
            this.activity.step4PageId = pageId;
            this.activity.step4DeskMode = deskMode;
            this.activity.step4BackColor = backColor;
            this.activity.step4TextColor = textColor;
            this.activity.step4Reused = reused;
            if (this.activity.mainView == null) {
                return;
            }

            this.activity.mainView.post(new WebViewActivity$106(this.activity));
        }
    }
}
