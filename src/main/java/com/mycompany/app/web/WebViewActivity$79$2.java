/*
 * Runnable that applies a pending find string once: it takes activity.findText, puts it in
 * findEdit with the cursor at its end, then schedules the keyboard 200 ms later.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

class WebViewActivity$79$2
implements Runnable
{
    public final WebViewActivity$79 owner;

    public WebViewActivity$79$2(WebViewActivity$79 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        String text = owner.activity.findText;
        // findText is cleared before any check, so a pending string is used at most once, even
        // when the field is missing.
        owner.activity.findText = null;
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (owner.activity.findEdit == null) {
            return;
        }
        owner.activity.findEdit.setText(text);
        // This places the cursor after the last character, for example at index 5 for "hello".
        owner.activity.findEdit.setSelection(text.length());
        if (owner.activity.mainView == null) {
            return;
        }
        owner.activity.mainView.postDelayed(new WebViewActivity$79$2$1(this), 200L);
    }
}
