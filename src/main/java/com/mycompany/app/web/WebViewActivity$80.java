/*
 * Click handler that leaves edit mode and hides the edit bar, then posts the dialog step so it
 * runs after the bar change; it is skipped when busy or without a main view.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$80 implements View.OnClickListener
{
    public final WebViewActivity activity;
    
    public WebViewActivity$80(final WebViewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        if (this.activity.mainView == null || this.activity.isBusy()) {
            return;
        }
        this.activity.editFocus = false;
        this.activity.showEditBar(false);
        this.activity.mainView.post(new WebViewActivity$80$1(this));
    }
}
