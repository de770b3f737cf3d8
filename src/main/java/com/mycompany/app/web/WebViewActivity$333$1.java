/*
 * Opens a chosen bookmark url from the main view. A url that starts with "javascript:" after
 * trimming is run as a script through WebViewActivity$223. Otherwise action 3 calls addNewTab with
 * its flag true, 4 with it false, and 5 calls openUrlExternally. Any other action opens a new tab
 * only when MainUtil.isNewTabUrl agrees, else it loads the url in place.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$333$1 implements Runnable {
    public final WebViewActivity$333 owner;
    public final String url;
    public final int action;

    public WebViewActivity$333$1(WebViewActivity$333 owner, String url, int action) {
        this.owner = owner;
        this.url = url;
        this.action = action;
    }

    @Override
    public final void run() {
        boolean hasJavascript = false;
        final String targetUrl = this.url;
        if (targetUrl != null) {
            String trimmed = targetUrl.trim();
            // The length of at least 12 demands text after the 11-character prefix. "javascript:"
            // alone has length 11 and goes to the normal branches, while "javascript:x" has length
            // 12 and is run as a script.
            if (trimmed != null && trimmed.length() >= 12) {
                // Detection uses the trimmed text, but targetUrl itself, surrounding spaces
                // included, is what gets stored or opened.
                hasJavascript = trimmed.startsWith("javascript:");
            }
        }

        // bookmarklets are run as scripts instead of being loaded
        if (hasJavascript) {
            // The script url goes through mScriptCode, which must be set before the task is
            // queued.
            owner.activity.mScriptCode = targetUrl;
            owner.activity.runTask(new WebViewActivity$223(owner.activity));
        } else if (this.action == 3) {
            int staticValue = WebViewActivity.sStaticValue;
            owner.activity.addNewTab((String) null, targetUrl, true, null);
        } else if (this.action == 4) {
            int staticValue = WebViewActivity.sStaticValue;
            owner.activity.addNewTab((String) null, targetUrl, false, null);
        } else if (this.action == 5) {
            int staticValue = WebViewActivity.sStaticValue;
            owner.activity.openUrlExternally(targetUrl);
        } else if (MainUtil.isNewTabUrl(16, owner.activity.currentUrl, targetUrl)) {
            owner.activity.addNewTab((String) null, targetUrl, true, null);
        } else {
            owner.activity.loadInputUrl(targetUrl, null);
        }
    }
}
