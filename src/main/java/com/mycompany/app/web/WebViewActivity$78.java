/*
 * A click calls insertText(-1, null) on the edit field and shows the soft keyboard for it; nothing
 * happens while the activity is busy or the field is null.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$78 implements View.OnClickListener
{
    public final WebViewActivity activity;
    
    public WebViewActivity$78(final WebViewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        if (this.activity.editAuto == null || this.activity.isBusy()) {
            return;
        }
        this.activity.editAuto.insertText(-1, null);
        MainUtil.showKeyboard(this.activity.editAuto);
    }
}
