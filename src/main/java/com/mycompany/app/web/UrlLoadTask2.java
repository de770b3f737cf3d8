/*
 * Reads the clipboard text and posts UrlLoadRunnable to mainLayout to open it. With no mainLayout
 * the text is read but nothing is posted.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.main.MainUtil;

class UrlLoadTask2 implements Runnable {
    final WebViewActivity activity;

    public UrlLoadTask2(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WebViewActivity act = activity;
        String url = MainUtil.getClipText(act.mContext);
        View view = act.mainLayout;
        if (view == null) return;
        view.post(new UrlLoadRunnable(this, url));
    }
}
