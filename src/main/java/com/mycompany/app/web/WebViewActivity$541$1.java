/*
 * Runnable whose run method calls MainUtil.releaseMemory with no arguments; the constructor keeps
 * the WebViewActivity$541 instance it is handed.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$541$1 implements Runnable {
    public final WebViewActivity$541 dismissListener;

    public WebViewActivity$541$1(WebViewActivity$541 dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public final void run() {
        MainUtil.releaseMemory();
    }
}
