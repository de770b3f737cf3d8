/*
 * Refreshes the tab bar entry for the current tab, mapping tabIndex to an adapter position with
 * getPosition. With no tab bar adapter it does nothing.
 */
package com.mycompany.app.web;

class WebViewActivity$LocalChromeClient$1 implements Runnable {
    public final WebViewActivity.LocalChromeClient client;

    public WebViewActivity$LocalChromeClient$1(WebViewActivity.LocalChromeClient client) {
        this.client = client;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebViewActivity webViewActivity = this.client.activity;
        WebTabBarAdapter tabBarAdapter = webViewActivity.tabBarAdapter;
        if (tabBarAdapter != null) {
            tabBarAdapter.refreshItem(tabBarAdapter.getPosition(webViewActivity.tabIndex));
        }
    }
}
