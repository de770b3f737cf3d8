/*
 * Click handler for the guide's apply view. It only closes the area guide dialog, through
 * dismissAreaGuide.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$455$3 implements View.OnClickListener {
    public final WebViewActivity$455 parent;

    public WebViewActivity$455$3(final WebViewActivity$455 webViewActivity$455) {
        this.parent = webViewActivity$455;
    }

    @Override
    public final void onClick(final View view) {
        final WebViewActivity activity = this.parent.activity;
        final int loadState = WebViewActivity.sLoadState;
        activity.dismissAreaGuide();
    }

}
