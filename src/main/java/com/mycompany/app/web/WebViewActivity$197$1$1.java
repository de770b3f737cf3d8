/*
 * Bottom-icon version of WebViewActivity$196$1$1, posted from the bottom ads icon's click; if
 * adsIconBottom still exists, it hides the ads icons, zeroes the count and refreshes ads state
 * with false.
 */
package com.mycompany.app.web;

class WebViewActivity$197$1$1 implements Runnable {
    final WebViewActivity$197$1 parent;

    WebViewActivity$197$1$1(WebViewActivity$197$1 webViewActivity$197$1) {
        this.parent = webViewActivity$197$1;
    }

    @Override
    public void run() {
        if (this.parent.parent.activity.adsIconBottom != null) {
            this.parent.parent.activity.hideAdsIcons();
            this.parent.parent.activity.setAdsCount(0);
            WebViewActivity.refreshAdsState(this.parent.parent.activity, false);
        }
    }
}
