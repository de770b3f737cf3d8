/*
 * Click listener that passes the activity reached through its parent, together with the captured
 * edit field, to the static applyPrompt helper whenever the view is clicked.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.view.MyEditText;

class WebViewActivity$488$2 implements View.OnClickListener {
    public final WebViewActivity$488 parent;

    public final MyEditText editText;

    public WebViewActivity$488$2(WebViewActivity$488 parent, MyEditText editText) {
        this.parent = parent;
        this.editText = editText;
    }

    @Override
    public final void onClick(View view) {
        WebViewActivity.applyPrompt(parent.activity, editText);
    }
}
