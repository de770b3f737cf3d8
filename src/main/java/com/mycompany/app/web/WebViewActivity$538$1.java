/*
 * Runnable whose run method calls MainUtil.releaseMemory with no arguments; the constructor keeps
 * the WebViewActivity$538 instance it is handed.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$538$1 implements Runnable {
    public final WebViewActivity$538 dismissListener;

    public WebViewActivity$538$1(WebViewActivity$538 dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public final void run() {
        MainUtil.releaseMemory();
    }
}
