/*
 * Fourth step of the new-tab chain. It applies the recorded desk mode and tab colors to the new
 * webView, inserts it into webFrame at the computed index with its pageId, and refreshes web
 * state. URL, extra, flags and colors go on as step5* to WebViewActivity$107; index and pageId are
 * used up here and not forwarded.
 */
package com.mycompany.app.web;

class WebViewActivity$106 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$106(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String url = this.activity.step4Url;
        String extra = this.activity.step4Extra;
        boolean useUtil = this.activity.step4Util;
        int index = this.activity.step4Index;
        int pageId = this.activity.step4PageId;
        boolean deskMode = this.activity.step4DeskMode;
        int backColor = this.activity.step4BackColor;
        int textColor = this.activity.step4TextColor;
        boolean reused = this.activity.step4Reused;
        this.activity.step4Url = null;
        this.activity.step4Extra = null;
        // Both the frame and the new view must exist; otherwise the chain ends and newTabRunning
        // is released without adding a page.
        if (this.activity.webFrame != null && this.activity.webView != null) {
            // Desk mode and colors were captured from the old view in the first step, so the new
            // tab keeps them.
            this.activity.webView.setDeskMode(deskMode);
            this.activity.webView.setTabColors(backColor, textColor);
            if (this.activity.webFrame != null) {
                this.activity.webFrame.addPage(this.activity.webView, index, pageId);
            }
            // updateWebState runs after addPage, so it sees the new page in the frame.
            this.activity.updateWebState();
            this.activity.step5Url = url;
            this.activity.step5Extra = extra;
            this.activity.step5Util = useUtil;
            this.activity.step5BackColor = backColor;
            this.activity.step5TextColor = textColor;
            this.activity.step5Reused = reused;
            if (this.activity.mainView == null) {
                return;
            }

            this.activity.mainView.post(new WebViewActivity$107(this.activity));
        } else {
            this.activity.newTabRunning = false;
        }
    }
}
