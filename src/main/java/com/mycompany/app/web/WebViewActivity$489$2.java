/*
 * Click listener that hands the activity reached through its owner, together with the held
 * MyEditText, to WebViewActivity.applyInput.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.view.MyEditText;

class WebViewActivity$489$2 implements View.OnClickListener {
    public final WebViewActivity$489 owner;
    public final MyEditText editText;

    public WebViewActivity$489$2(WebViewActivity$489 owner, MyEditText editText) {
        this.owner = owner;
        this.editText = editText;
    }

    @Override
    public final void onClick(View view) {
        WebViewActivity.applyInput(owner.activity, editText);
    }
}
