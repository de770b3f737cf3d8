/*
 * Runs the first of a chain of steps that add a tab. It takes the pend* values staged on the
 * activity, unhooks the current web view from its clients, and records that view's desk mode and
 * size. It then copies everything into the step1* fields and posts WebViewActivity$94 to mainView.
 * The steps hand their values to each other only through these activity fields. After reading,
 * only the frame, URL and listener fields are nulled. The boolean fields keep their last values.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.quick.QuickView;

// First step of adding a tab: detaches the current web view and passes the pending values on.
class WebViewActivity$93 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$93(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebViewActivity webViewActivity = this.activity;
        WebNestFrame webNestFrame = webViewActivity.pendFrame;
        String str = webViewActivity.pendUrl;
        boolean near = webViewActivity.pendNear;
        boolean child = webViewActivity.pendChild;
        boolean reset = webViewActivity.pendReset;
        boolean keep = webViewActivity.pendKeep;
        WebViewActivity.TabAddListener tabAddListener = webViewActivity.pendListener;
        boolean mark = webViewActivity.pendMark;
        // Nulling these references means the frame, URL and listener are not held once this step
        // has copied them.
        webViewActivity.pendFrame = null;
        webViewActivity.pendUrl = null;
        webViewActivity.pendListener = null;
        WebNestView webNestView = webViewActivity.webView;
        int currentWidth;
        int currentHeight;
        boolean addNeed;
        boolean deskMode;
        // With no current web view the chain still goes on, passing desk mode off, a size of 0 by
        // 0 and addNeed false.
        if (webNestView != null) {
            deskMode = webNestView.deskMode;
            currentWidth = webViewActivity.getWebWidth();
            currentHeight = webViewActivity.getWebHeight();
            if (webViewActivity.quickMode) {
                QuickView quickView = webViewActivity.webView.quickView;
                if (quickView != null) {
                    quickView.skipClose = true;
                }
            }
            // The clients and the download listener are removed before the next step destroys this
            // view, so it no longer calls back into the activity.
            webViewActivity.webView.setWebViewClient(null);
            webViewActivity.webView.setWebChromeClient(null);
            webViewActivity.webView.setDownloadListener(null);
            // addNeed is true only when keep is set and PrefAlbum.keepBack is set. Otherwise the
            // current quickMode is saved to prevQuickMode. tabSwitching is set to true in both
            // branches.
            if (keep && PrefAlbum.keepBack) {
                webViewActivity.tabSwitching = true;
                addNeed = true;
            } else {
                webViewActivity.tabSwitching = true;
                webViewActivity.prevQuickMode = webViewActivity.quickMode;
                addNeed = false;
            }
        } else {
            addNeed = false;
            deskMode = false;
            currentWidth = 0;
            currentHeight = 0;
        }
        webViewActivity.step1Frame = webNestFrame;
        webViewActivity.step1Url = str;
        webViewActivity.step1Near = near;
        webViewActivity.step1Child = child;
        webViewActivity.step1Reset = reset;
        webViewActivity.step1Keep = keep;
        webViewActivity.step1Desk = deskMode;
        webViewActivity.step1Width = currentWidth;
        webViewActivity.step1Height = currentHeight;
        webViewActivity.step1AddNeed = addNeed;
        webViewActivity.step1Listener = tabAddListener;
        webViewActivity.step1Mark = mark;
        View view = webViewActivity.mainView;
        // A null mainView ends the chain here and leaves the step1 fields filled.
        if (view == null) {
            return;
        }
        view.post(new WebViewActivity$94(webViewActivity));
    }
}
