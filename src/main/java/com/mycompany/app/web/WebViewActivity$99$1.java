/*
 * Callback passed to checkTabLimit. Whatever isLimit says, it hides the tab limit notice and then
 * posts WebViewActivity$99$1$1 to go on adding the tab, unless mainView is null.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$99$1 implements WebViewActivity.TabLimitListener {
    public final WebViewActivity$99 owner;

    public WebViewActivity$99$1(
            WebViewActivity$99 webViewActivity$99) {
        this.owner = webViewActivity$99;
    }

    @Override // com.mycompany.app.web.WebViewActivity.TabLimitListener
    public final void onTabLimit(boolean isLimit) {
        WebViewActivity webViewActivity = owner.activity;
        webViewActivity.hideTabLimit();
        View view = webViewActivity.mainView;
        if (view == null) {
            return;
        }
        view.post(new
                WebViewActivity$99$1$1(this));
    }
}
