/*
 * Takes eventText, clears the field, and passes the text to MainUtil.handleText if mainView still
 * exists. Otherwise the text is dropped.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$EventReceiver$2$1 implements Runnable {
    public final WebViewActivity$EventReceiver$2 parent;

    public WebViewActivity$EventReceiver$2$1(WebViewActivity$EventReceiver$2 anonymousClass2) {
        this.parent = anonymousClass2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebViewActivity webViewActivity = this.parent.receiver.activity;
        String str = webViewActivity.eventText;
        webViewActivity.eventText = null;
        if (webViewActivity.mainView == null) {
            return;
        }
        MainUtil.handleText(str);
    }
}
