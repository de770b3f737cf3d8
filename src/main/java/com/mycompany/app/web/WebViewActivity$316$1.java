/*
 * Runnable that passes its text to the task's activity through loadPaste with a null second
 * argument, or shows the empty toast instead.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class WebViewActivity$316$1 implements Runnable {
    public final String text;
    public final WebViewActivity$316 task;

    public WebViewActivity$316$1(WebViewActivity$316 webViewActivity$316, String str) {
        this.task = webViewActivity$316;
        this.text = str;
    }

    @Override
    public void run() {
        // TextUtils.isEmpty is true for both null and "", so loadPaste never receives either.
        if (TextUtils.isEmpty(this.text)) {
            MainUtil.showToast(this.task.activity, R.string.empty);
            return;
        }
        this.task.activity.loadPaste(this.text, null);
    }
}
