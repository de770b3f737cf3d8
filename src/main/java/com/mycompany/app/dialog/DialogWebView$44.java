/*
 * Runnable that queues a language change: when run, it passes the page view and the chosen
 * language string to MainUtil.setTransLang.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainUtil;

class DialogWebView$44 implements Runnable {
    public final DialogWebView webView;
    public final String url;

    public DialogWebView$44(DialogWebView webView, String url) {
        this.webView = webView;
        this.url = url;
    }

    @Override
    public final void run() {
        MainUtil.setTransLang(this.webView.webNestView, this.url);
    }
}
