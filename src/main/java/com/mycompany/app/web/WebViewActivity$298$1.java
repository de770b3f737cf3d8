/*
 * Takes the pending popup item from the activity, clears it so it is handled only once, and acts
 * on its type code. A null item only ends the popup load. Types 4 and 9 open a new tab while the
 * popup load is still running, and pass it a callback object. Every other type first ends the
 * load, then opens the URL on the same host, shows the popup-block prompt, downloads it as a PDF,
 * runs a page action, shows a PDF view or opens a data image.
 */
package com.mycompany.app.web;

import android.os.Handler;
import android.text.TextUtils;

import com.mycompany.app.pref.PrefPdf;

class WebViewActivity$298$1 implements Runnable {
    public final WebViewActivity$298 owner;

    public WebViewActivity$298$1(WebViewActivity$298 owner) {
        this.owner = owner;
    }

    @Override  // java.lang.Runnable
    public final void run() {
        // The item is read and cleared together, so a second run finds null and only ends the
        // popup load.
        WebViewActivity.PopItem popItem = this.owner.activity.checkItem;
        this.owner.activity.checkItem = null;
        if (popItem == null) {
            this.owner.activity.endPopupLoad();
            return;
        }
        int type = popItem.type;
        String url = popItem.url;
        String referer = popItem.referer;
        String pdfUrl = popItem.pdfUrl;
        // An empty referer falls back to the current page URL.
        if (TextUtils.isEmpty(referer)) {
            referer = this.owner.activity.pageUrl;
        }
        this.owner.activity.startPopupLoad();
        if (type == 4) {
            this.owner.activity.tabReferer = referer;
            this.owner.activity.addNewTab(null, url, true, new WebViewActivity$299(this.owner.activity));
            return;
        }
        if (type == 9) {
            this.owner.activity.tabReferer = referer;
            // For type 9 the current view also gets the link and a queued action before the tab
            // opens; this step is skipped when webView is null.
            WebNestView webNestView = this.owner.activity.webView;
            if (webNestView != null) {
                webNestView.linkUrl = url;
                webNestView.queueAction(new WebNestView$19(webNestView));
            }
            this.owner.activity.addNewTab(null, url, true, new WebViewActivity$300(this.owner.activity));
            return;
        }
        // Every type below reaches here, so the load ends even for types that then do nothing.
        this.owner.activity.endPopupLoad();
        if (type == 2) {
            this.owner.activity.openSameHost(url, referer);
            return;
        }
        if (type == 5) {
            this.owner.activity.showPopupBlock(url, referer);
            return;
        }
        if (type == 6) {
            this.owner.activity.downloadReferer = referer;
            this.owner.activity.startDownload(url, null, "application/pdf", 0L, 2, null);
            return;
        }
        if (type == 8) {
            this.owner.activity.runPageAction(1, true);
            return;
        }
        if (type == 10) {
            // A nonzero linkMode opens the PDF view at once; at 0 the URL is stored and the work
            // is posted to mainHandler, and nothing happens if that handler is null.
            if (PrefPdf.linkMode != 0) {
                this.owner.activity.openPdfView(url, pdfUrl);
                return;
            }
            this.owner.activity.pdfViewerUrl = url;
            Handler handler = this.owner.activity.mainHandler;
            if (handler == null) {
                return;
            }
            handler.post(new WebViewActivity$301(this.owner.activity));
            return;
        }
        // Any unhandled type, for example 3, stops here after the load has ended.
        if (type != 12) {
            return;
        }
        this.owner.activity.openDataImage(url, referer, true);
    }
}
