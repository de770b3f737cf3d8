/*
 * Runnable whose run method calls MainUtil.releaseMemory with no arguments; the constructor keeps
 * the WebViewActivity$543 instance it is handed.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$543$1 implements Runnable {
    public final WebViewActivity$543 dismissListener;

    public WebViewActivity$543$1(WebViewActivity$543 dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public final void run() {
        MainUtil.releaseMemory();
    }
}
