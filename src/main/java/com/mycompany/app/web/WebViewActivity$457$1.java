/*
 * Click handler in the area help dialog's view that closes that dialog through dismissAreaHelp.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$457$1 implements View.OnClickListener {
    public final WebViewActivity$457 parent;

    public WebViewActivity$457$1(final WebViewActivity$457 parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(final View view) {
        final WebViewActivity activity = this.parent.activity;
        final int loadState = WebViewActivity.sLoadState;
        activity.dismissAreaHelp();
    }

}
