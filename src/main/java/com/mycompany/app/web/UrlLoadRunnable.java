/*
 * Opens the clipboard text as a URL from the main layout's queue. Null or empty text only shows a
 * toast; otherwise the main menu closes and openUrl loads the text with a null second argument.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class UrlLoadRunnable implements Runnable {
    private final UrlLoadTask2 task;
    private final String url;

    public UrlLoadRunnable(UrlLoadTask2 task, String url) {
        this.task = task;
        this.url = url;
    }

    @Override
    public void run() {
        WebViewActivity act = task.activity;
        if (TextUtils.isEmpty(url)) {
            MainUtil.showToast(act, R.string.empty);
            return;
        }
        act.closeMainMenu();
        act.openUrl(url, null);
    }
}
