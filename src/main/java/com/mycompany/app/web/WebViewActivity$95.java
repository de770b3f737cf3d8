/*
 * Third step: chooses the frame and web view the new tab will use. A frame passed in is detached
 * from its parent and kept only if it already holds a page. Otherwise the spare view is taken from
 * webLayout, or a new WebNestView is prepared, built and initialized. Three flags record which
 * path was taken: frameReused, viewReused and viewCreated. They travel with the other values into
 * step3*, and WebViewActivity$96 is posted.
 */
package com.mycompany.app.web;

import android.view.View;
import android.view.ViewGroup;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$95 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$95(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebViewActivity webViewActivity = this.activity;
        WebNestFrame webNestFrame = webViewActivity.step2Frame;
        String str = webViewActivity.step2Url;
        boolean near = webViewActivity.step2Near;
        boolean child = webViewActivity.step2Child;
        boolean reset = webViewActivity.step2Reset;
        boolean keep = webViewActivity.step2Keep;
        boolean deskMode = webViewActivity.step2Desk;
        int width = webViewActivity.step2Width;
        int height = webViewActivity.step2Height;
        boolean addNeed = webViewActivity.step2AddNeed;
        WebViewActivity.TabAddListener tabAddListener = webViewActivity.step2Listener;
        boolean mark = webViewActivity.step2Mark;
        webViewActivity.step2Frame = null;
        webViewActivity.step2Url = null;
        webViewActivity.step2Listener = null;
        WebNestView pageCreate;
        // The frame is taken out of its parent so it can be attached again later. A frame without
        // a page is released and set to null, so the code below treats it as if no frame had been
        // passed.
        if (webNestFrame != null) {
            MainUtil.removeFromParent(webNestFrame);
            pageCreate = webNestFrame.getPageCreate();
            if (pageCreate == null) {
                webNestFrame.release(null);
                webNestFrame = null;
            }
        } else {
            pageCreate = null;
        }
        boolean viewReused = false;
        boolean viewCreated;
        boolean frameReused;
        if (webNestFrame != null && pageCreate != null) {
            // the given frame already holds a page, so it is used as is
            webViewActivity.webFrame = webNestFrame;
            webViewActivity.webView = pageCreate;
            // frameReused is true only on this path and only when addNeed is set. Without addNeed,
            // tabSwitching is cleared right away.
            if (addNeed) {
                viewCreated = false;
                frameReused = true;
            } else {
                webViewActivity.tabSwitching = false;
                viewCreated = false;
                frameReused = false;
            }
        } else {
            // Only a newly built view receives the shortcutPage flag from this comparison. A spare
            // view taken below is not flagged here.
            boolean equals = "file:///android_asset/shortcut.html".equals(str);
            WebNestView spareView = webViewActivity.spareView;
            if (spareView != null) {
                ViewGroup viewGroup = webViewActivity.webLayout;
                if (viewGroup != null) {
                    // removeViewInLayout detaches the spare view from webLayout without requesting
                    // a new layout pass. The view is then made visible and the spare slot is
                    // emptied.
                    viewGroup.removeViewInLayout(spareView);
                }
                WebNestView webNestView = webViewActivity.webView = webViewActivity.spareView;
                webViewActivity.spareView = null;
                webNestView.setVisibility(0);
                viewReused = true;
            } else {
                // prepareWebView runs before the constructor, and the new view is stored in
                // webView before initWebView receives it.
                webViewActivity.prepareWebView();
                webViewActivity.initWebView(webViewActivity.webView = new WebNestView(webViewActivity));
                webViewActivity.webView.shortcutPage = equals;
                viewReused = false;
            }
            // viewCreated is true for both spare and new views, because in either case the next
            // step must wrap the view in a new frame.
            viewCreated = true;
            frameReused = false;
        }
        webViewActivity.step3Frame = webNestFrame;
        webViewActivity.step3Url = str;
        webViewActivity.step3Near = near;
        webViewActivity.step3Child = child;
        webViewActivity.step3Reset = reset;
        webViewActivity.step3Keep = keep;
        webViewActivity.step3Desk = deskMode;
        webViewActivity.step3Width = width;
        webViewActivity.step3Height = height;
        webViewActivity.step3AddNeed = addNeed;
        webViewActivity.step3FrameReused = frameReused;
        webViewActivity.step3Listener = tabAddListener;
        webViewActivity.step3Mark = mark;
        webViewActivity.step3ViewReused = viewReused;
        webViewActivity.step3ViewCreated = viewCreated;
        View view = webViewActivity.mainView;
        if (view == null) {
            return;
        }
        view.post(new WebViewActivity$96(webViewActivity));
    }
}
