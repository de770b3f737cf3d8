/*
 * Fifth step: passes the current web view to applyWebView with a second argument of 0. It then
 * moves the step4* values to step5* and posts WebViewActivity$98.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$97 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$97(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebViewActivity webViewActivity = this.activity;
        WebNestFrame webNestFrame = webViewActivity.step4Frame;
        String str = webViewActivity.step4Url;
        boolean near = webViewActivity.step4Near;
        boolean child = webViewActivity.step4Child;
        boolean reset = webViewActivity.step4Reset;
        boolean keep = webViewActivity.step4Keep;
        boolean frameReused = webViewActivity.step4FrameReused;
        WebViewActivity.TabAddListener tabAddListener = webViewActivity.step4Listener;
        boolean mark = webViewActivity.step4Mark;
        boolean viewReused = webViewActivity.step4ViewReused;
        webViewActivity.step4Frame = null;
        webViewActivity.step4Url = null;
        webViewActivity.step4Listener = null;
        // This runs after the fourth step attached webFrame, so the view applied is the one now
        // placed in that frame.
        webViewActivity.applyWebView(webViewActivity.webView, 0);
        webViewActivity.step5Frame = webNestFrame;
        webViewActivity.step5Url = str;
        webViewActivity.step5Near = near;
        webViewActivity.step5Child = child;
        webViewActivity.step5Reset = reset;
        webViewActivity.step5Keep = keep;
        webViewActivity.step5FrameReused = frameReused;
        webViewActivity.step5Listener = tabAddListener;
        webViewActivity.step5Mark = mark;
        webViewActivity.step5ViewReused = viewReused;
        View view = webViewActivity.mainView;
        // A null mainView ends the chain, and the step5 fields stay set for no later reader.
        if (view == null) {
            return;
        }
        view.post(new WebViewActivity$98(webViewActivity));
    }
}
