/*
 * Click listener for the bottom ads icon; each click posts a WebViewActivity$197$1$1 to the
 * activity's main handler.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$197$1 implements View.OnClickListener {
    final WebViewActivity$197 parent;

    WebViewActivity$197$1(WebViewActivity$197 webViewActivity$197) {
        this.parent = webViewActivity$197;
    }

    @Override
    public void onClick(View view) {
        // Nothing is posted when the bottom icon or the main handler is null.
        if (this.parent.activity.adsIconBottom != null && this.parent.activity.mainHandler != null) {
            this.parent.activity.mainHandler.post(new WebViewActivity$197$1$1(this));
        }
    }
}
