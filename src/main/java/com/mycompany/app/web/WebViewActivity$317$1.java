/*
 * Runnable whose only action is showing the deleted toast on the task's activity; it holds no
 * other state.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class WebViewActivity$317$1 implements Runnable {
    public final WebViewActivity$317 task;

    public WebViewActivity$317$1(WebViewActivity$317 webViewActivity$317) {
        this.task = webViewActivity$317;
    }

    @Override
    public void run() {
        MainUtil.showToast(this.task.activity, R.string.deleted);
    }
}
