package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$519 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$519(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The clipboard is read before the view check, and the text is then handed to the view's
        // queue.
        String data = MainUtil.getClipText(this.activity.context);
        if (this.activity.mainView == null) {
            return;
        }
        this.activity.mainView.post(new WebViewActivity$519$1(this, data));
    }
}
