/*
 * Click listener for the top ads icon built in WebViewActivity$196; it posts
 * WebViewActivity$196$1$1 to the main handler instead of acting directly.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$196$1 implements View.OnClickListener {
    final WebViewActivity$196 parent;

    WebViewActivity$196$1(WebViewActivity$196 webViewActivity$196) {
        this.parent = webViewActivity$196;
    }

    @Override
    public void onClick(View view) {
        // A missing icon or handler makes the click a no-op.
        if (this.parent.activity.adsIconTop != null && this.parent.activity.mainHandler != null) {
            this.parent.activity.mainHandler.post(new WebViewActivity$196$1$1(this));
        }
    }
}
