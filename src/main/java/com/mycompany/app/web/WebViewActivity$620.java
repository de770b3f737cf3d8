/*
 * Releases and detaches the comic floating view made by $619, then clears the field so a later
 * $619 run can build a fresh view. When there is no view, it returns at once.
 */
package com.mycompany.app.web;

import android.view.ViewGroup;

import com.mycompany.app.wview.WebFltView;

class WebViewActivity$620 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$620(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        WebViewActivity webViewActivity = activity;
        WebFltView webFltView = webViewActivity.comicFloatView;
        if (webFltView == null) {
            return;
        }
        webFltView.releaseView();
        ViewGroup viewGroup = webViewActivity.mainView;
        // If mainView is gone, the view is still released and the field still cleared; only the
        // removal is skipped.
        if (viewGroup != null) {
            viewGroup.removeView(webViewActivity.comicFloatView);
        }
        webViewActivity.comicFloatView = null;
    }
}
