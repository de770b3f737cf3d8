/*
 * Second step of the add-tab chain. It reads the step1* values and nulls their reference fields,
 * destroys the current web view with WebViewActivity.destroyWebView, and forwards the values
 * unchanged as step2*. It then posts WebViewActivity$95.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$94 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$94(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebViewActivity webViewActivity = this.activity;
        WebNestFrame webNestFrame = webViewActivity.step1Frame;
        String str = webViewActivity.step1Url;
        boolean near = webViewActivity.step1Near;
        boolean child = webViewActivity.step1Child;
        boolean reset = webViewActivity.step1Reset;
        boolean keep = webViewActivity.step1Keep;
        boolean deskMode = webViewActivity.step1Desk;
        int width = webViewActivity.step1Width;
        int height = webViewActivity.step1Height;
        boolean addNeed = webViewActivity.step1AddNeed;
        WebViewActivity.TabAddListener tabAddListener = webViewActivity.step1Listener;
        boolean mark = webViewActivity.step1Mark;
        webViewActivity.step1Frame = null;
        webViewActivity.step1Url = null;
        webViewActivity.step1Listener = null;
        // The view destroyed is whatever webView holds now, which the first step has already
        // unhooked. The webView field is not cleared here; the next step assigns it on every path.
        WebViewActivity.destroyWebView(webViewActivity.webView);
        webViewActivity.step2Frame = webNestFrame;
        webViewActivity.step2Url = str;
        webViewActivity.step2Near = near;
        webViewActivity.step2Child = child;
        webViewActivity.step2Reset = reset;
        webViewActivity.step2Keep = keep;
        webViewActivity.step2Desk = deskMode;
        webViewActivity.step2Width = width;
        webViewActivity.step2Height = height;
        webViewActivity.step2AddNeed = addNeed;
        webViewActivity.step2Listener = tabAddListener;
        webViewActivity.step2Mark = mark;
        View view = webViewActivity.mainView;
        // A null mainView stops the chain and leaves the step2 fields set.
        if (view == null) {
            return;
        }
        view.post(new WebViewActivity$95(webViewActivity));
    }
}
