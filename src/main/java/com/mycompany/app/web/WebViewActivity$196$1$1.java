/*
 * WebViewActivity$196$1 posts this when the top ads icon is clicked; it hides the ads icons,
 * zeroes the ads count and refreshes ads state with false.
 */
package com.mycompany.app.web;

class WebViewActivity$196$1$1 implements Runnable {
    final WebViewActivity$196$1 parent;

    WebViewActivity$196$1$1(WebViewActivity$196$1 webViewActivity$196$1) {
        this.parent = webViewActivity$196$1;
    }

    @Override
    public void run() {
        // The icon is checked again because it may be cleared between the click and this posted
        // run.
        if (this.parent.parent.activity.adsIconTop != null) {
            this.parent.parent.activity.hideAdsIcons();
            this.parent.parent.activity.setAdsCount(0);
            WebViewActivity.refreshAdsState(this.parent.parent.activity, false);
        }
    }
}
