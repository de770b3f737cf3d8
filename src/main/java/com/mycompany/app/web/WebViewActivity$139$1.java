/*
 * Completes a tab switch on the main thread. It takes and clears the pending tab-view listener. If
 * a frame and view exist, it resets the frame's view and any nonzero offset, shows it, refreshes
 * the URL bar, bars and layout, and ends tabSwitching. The listener is then notified, and
 * tabLoadBusy is cleared last in every case.
 */
package com.mycompany.app.web;

class WebViewActivity$139$1 implements Runnable {
    public final WebViewActivity$139 task;

    public WebViewActivity$139$1(WebViewActivity$139 webViewActivity$139) {
        this.task = webViewActivity$139;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebViewActivity webViewActivity = this.task.activity;
        WebViewActivity.TabViewListener listener = webViewActivity.tabViewListener;
        webViewActivity.tabViewListener = null;
        WebNestFrame webNestFrame = webViewActivity.webFrame;
        if (webNestFrame != null && webViewActivity.webView != null) {
            webNestFrame.resetView();
            // Float.compare treats -0.0f as different from 0.0f, so a -0.0f offset also triggers
            // the reset and redraw.
            if (Float.compare(webNestFrame.offsetX, 0.0f) != 0 || Float.compare(webNestFrame.offsetY, 0.0f) != 0) {
                webNestFrame.offsetX = 0.0f;
                webNestFrame.offsetY = 0.0f;
                webNestFrame.invalidate();
            }
            this.task.activity.webFrame.setActive(false);
            this.task.activity.webFrame.setVisibility(0);
            WebViewActivity webViewActivity2 = this.task.activity;
            webViewActivity2.updateUrlBar(webViewActivity2.getPageUrl(), false, true);
            this.task.activity.showBars(true);
            this.task.activity.refreshLayout();
            // tabSwitching is cleared only when a frame and view exist; the listener and busy flag
            // below are handled either way.
            this.task.activity.tabSwitching = false;
        }
        if (listener != null) {
            listener.onTabViewReady();
        }
        this.task.activity.tabLoadBusy = false;
    }
}
