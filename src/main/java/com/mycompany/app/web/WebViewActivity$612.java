/*
 * Builds the text-to-speech panel on the activity's main view when it is not there yet. It creates
 * a WebTtsView, initialises it hidden, gives it a listener wrapping this task, and adds it to
 * mainView. Any exception from creation or attachment is caught and ignored.
 */
package com.mycompany.app.web;

import android.view.View;
import android.view.ViewGroup;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.wview.WebTtsView;

class WebViewActivity$612 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$612(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        WebViewActivity webViewActivity = activity;
        // An existing panel means there is nothing to build, and with no main view there is no
        // place to attach one.
        if (webViewActivity.ttsView != null || webViewActivity.mainView == null) {
            return;
        }
        try {
            webViewActivity.ttsView = new WebTtsView(webViewActivity.context);
            webViewActivity.ttsView.initView();
            // The view starts hidden.
            webViewActivity.ttsView.setVisibility(View.GONE);
            webViewActivity.ttsView.setTtsListener(new WebViewActivity$612$1(this));
            ViewGroup viewGroup = webViewActivity.mainView;
            WebTtsView webTtsView = webViewActivity.ttsView;
            int i = MainApp.fullSize;
            // The same MainApp.fullSize value is used for both width and height.
            viewGroup.addView(webTtsView, i, i);
        } catch (Exception unused) {
        }
    }
}
