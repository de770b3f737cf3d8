/*
 * Fourth step: gives a view from the previous step a frame, then attaches it. If no frame exists
 * yet, it sets the view's desk mode and the size recorded in the first step, wraps the view in a
 * new WebNestFrame, and adds it there. It then attaches webFrame to the activity, passes addNeed
 * to the frame and refreshes the tab state. Finally it posts WebViewActivity$97 with the step4*
 * values.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$96 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$96(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebViewActivity webViewActivity = this.activity;
        WebNestFrame webNestFrame = webViewActivity.step3Frame;
        String str = webViewActivity.step3Url;
        boolean near = webViewActivity.step3Near;
        boolean child = webViewActivity.step3Child;
        boolean reset = webViewActivity.step3Reset;
        boolean keep = webViewActivity.step3Keep;
        boolean deskMode = webViewActivity.step3Desk;
        int width = webViewActivity.step3Width;
        int height = webViewActivity.step3Height;
        boolean addNeed = webViewActivity.step3AddNeed;
        boolean frameReused = webViewActivity.step3FrameReused;
        WebViewActivity.TabAddListener tabAddListener = webViewActivity.step3Listener;
        boolean mark = webViewActivity.step3Mark;
        boolean viewReused = webViewActivity.step3ViewReused;
        boolean viewCreated = webViewActivity.step3ViewCreated;
        webViewActivity.step3Frame = null;
        webViewActivity.step3Url = null;
        webViewActivity.step3Listener = null;
        // This block is skipped for a reused frame, which already holds its page view. Width and
        // height are 0 here when the first step found no web view.
        if (viewCreated && webViewActivity.webView != null) {
            // a new view needs its own frame
            boolean equals = "file:///android_asset/shortcut.html".equals(str);
            webViewActivity.webView.setDeskMode(deskMode);
            webViewActivity.webView.setWebSize(width, height);
            (webViewActivity.webFrame = new WebNestFrame(webViewActivity)).setShortcut(equals);
            WebNestFrame newFrame = webViewActivity.webFrame;
            WebNestView webNestView = webViewActivity.webView;
            if (newFrame != null) {
                newFrame.addWebView(webNestView, 0, 0);
            }
        }
        // This runs on both paths after any new frame is built, so it attaches either the reused
        // frame or the one just made.
        webViewActivity.attachWebFrame();
        WebNestFrame currentFrame = webViewActivity.webFrame;
        if (currentFrame != null) {
            currentFrame.setAddNeed(addNeed);
        }
        webViewActivity.updateTabState();
        // Desk mode, width, height and addNeed are used up in this step and are not passed on.
        webViewActivity.step4Frame = webNestFrame;
        webViewActivity.step4Url = str;
        webViewActivity.step4Near = near;
        webViewActivity.step4Child = child;
        webViewActivity.step4Reset = reset;
        webViewActivity.step4Keep = keep;
        webViewActivity.step4FrameReused = frameReused;
        webViewActivity.step4Listener = tabAddListener;
        webViewActivity.step4Mark = mark;
        webViewActivity.step4ViewReused = viewReused;
        View view = webViewActivity.mainView;
        if (view == null) {
            return;
        }
        view.post(new WebViewActivity$97(webViewActivity));
    }
}
