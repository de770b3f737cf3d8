/*
 * Posted after tabs over the limit are removed; it refreshes the tab state and then sets the bar
 * mode, in that order.
 */
package com.mycompany.app.web;

class WebViewActivity$62$1 implements Runnable {
    public final WebViewActivity$62 listener;

    public WebViewActivity$62$1(WebViewActivity$62 listener) {
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public void run() {
        listener.activity.updateTabState(true);
        listener.activity.setBarMode(2, true);
    }
}
