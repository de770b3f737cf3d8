/*
 * Creates the comic floating view once and adds it to mainView at full size. Hiding is blocked,
 * and the listener opens the comic view on click. $620 releases the view and removes it again.
 */
package com.mycompany.app.web;

import android.view.ViewGroup;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.wview.WebFltView;

class WebViewActivity$619 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$619(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        WebViewActivity webViewActivity = activity;
        // Skips when the view already exists or when there is no main view to hold it.
        if (webViewActivity.comicFloatView != null || webViewActivity.mainView == null) {
            return;
        }
        try {
            webViewActivity.comicFloatView = new WebFltView(webViewActivity, 5);
            webViewActivity.comicFloatView.initView();
            webViewActivity.comicFloatView.setHideBlocked(true);
            webViewActivity.comicFloatView.setFltListener(new WebViewActivity$619$1(this));
            ViewGroup viewGroup = webViewActivity.mainView;
            WebFltView webFltView = webViewActivity.comicFloatView;
            int i = MainApp.fullSize;
            // Any exception from creation or attachment is caught and ignored.
            viewGroup.addView(webFltView, i, i);
        } catch (Exception unused) {
        }
    }
}
