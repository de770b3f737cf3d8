/*
 * Runnable that hands its text to the owning activity's searchPaste(true), or shows the empty
 * toast when the text is null or empty.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class WebViewActivity$315$1 implements Runnable {
    public final String text;
    public final WebViewActivity$315 task;

    public WebViewActivity$315$1(WebViewActivity$315 webViewActivity$315, String str) {
        this.task = webViewActivity$315;
        this.text = str;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(this.text)) {
            MainUtil.showToast(this.task.this$0, R.string.empty);
            return;
        }
        // pasteText is set only around the searchPaste(true) call and reset to null afterwards, so
        // later reads of the field do not pick up this text.
        this.task.this$0.pasteText = this.text;
        this.task.this$0.searchPaste(true);
        this.task.this$0.pasteText = null;
    }
}
