/*
 * Handles text entered as an address. An entry starting with "javascript:" is kept in mScriptCode
 * and queued for WebViewActivity$223 to run. Anything else is turned into a URL and loaded in a
 * new tab or in the current page.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$221 implements Runnable {

    public final WebViewActivity activity;
    public WebViewActivity$221 (WebViewActivity context) {
        activity = context;
    }

    @Override
    public void run() {
        String uri = activity.mInputUrl;
        activity.mInputUrl = null;
        boolean isScript = false;
        if (uri != null) {
            String trimmed = uri.trim();
            // At least 12 characters means the 11-character prefix is followed by some code;
            // "javascript:" alone is treated as an address.
            if (trimmed != null && trimmed.length() >= 12) {
                isScript = trimmed.startsWith("javascript:");
            }
        }
        if (!isScript) {
            String url = MainUtil.getInputUrl(activity.context, uri);
            if (MainUtil.isNewTabUrl(4, activity.currentUrl, url)) {
                activity.loadWebUrl(null, url, true, null);
            } else {
                activity.loadInputUrl(url, null);
            }
            return;
        }

        activity.mScriptCode = uri;
        activity.runTask(new WebViewActivity$223(activity));
    }
}
