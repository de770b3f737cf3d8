package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$519 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$519(WebViewActivity aThis) {
        this.activity = aThis;
    }

    @Override
    public final void run() {
        // The clipboard is read before the view check, and the text is then handed to the view's
        // queue.
        String data = MainUtil.getClipText(this.activity.mContext);
        if (this.activity.mMainView == null) {
            return;
        }
        this.activity.mMainView.post(new WebViewActivity$519$1(this, data));
    }
}
