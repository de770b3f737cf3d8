/*
 * Middle step of the chain: it selects all text in the edit field, then posts the keyboard step to
 * run on a later message.
 */
package com.mycompany.app.web;

import android.widget.EditText;

class WebViewActivity$247$1 implements Runnable {

    public final WebViewActivity$247 owner;

    public WebViewActivity$247$1(final WebViewActivity$247 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        WebViewActivity activity = this.owner.activity;
        EditText editText = activity.mEditText;
        if (editText == null) {
            return;
        } else {
            editText.selectAll();
            // Posting on the field itself puts the next step in that view's message queue.
            activity.mEditText.post(new WebViewActivity$247$1$1(this));
        }
    }
}
