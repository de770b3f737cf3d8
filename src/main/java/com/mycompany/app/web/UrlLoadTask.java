package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

/**
 * Takes the queued pendingUrl and either hands it to JavascriptLoadTask as script or turns it into
 * a page url through getInputUrl and opens or loads it.
 */
class UrlLoadTask implements Runnable {
    public final WebViewActivity activity;

    public UrlLoadTask(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void run() {
        String url = this.activity.pendingUrl;
        this.activity.pendingUrl = null;
        // Input with a "javascript:" prefix and a body is run as script
        boolean isScript = false;
        if (url != null) {
            String trim = url.trim();
            if (trim.length() >= 12) {
                isScript = trim.startsWith("javascript:");
            }
        }
        if (isScript) {
            // The untrimmed string is queued; JavascriptLoadTask trims it again before stripping
            // the prefix.
            this.activity.pendingScript = url;
            this.activity.runTask(new JavascriptLoadTask(this.activity));
            return;
        }
        String inputUrl = MainUtil.getInputUrl(this.activity.context, url);
        // Option 4 selects openPage; otherwise loadPage is used.
        if (MainUtil.hasOption(4)) {
            this.activity.openPage(null, inputUrl, true, null);
        } else {
            this.activity.loadPage(inputUrl, null);
        }
    }
}
