/*
 * Handles a click in a dialog by passing that dialog's activity and its edit field to
 * WebViewActivity.submitEdit.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.view.MyEditText;

class WebViewActivity$491$2 implements View.OnClickListener {
    public final WebViewActivity$491 dialogListener;
    public final MyEditText editText;

    public WebViewActivity$491$2(WebViewActivity$491 dialogListener, MyEditText editText) {
        this.dialogListener = dialogListener;
        this.editText = editText;
    }

    @Override
    public final void onClick(View v) {
        WebViewActivity.submitEdit(dialogListener.activity, editText);
    }
}
