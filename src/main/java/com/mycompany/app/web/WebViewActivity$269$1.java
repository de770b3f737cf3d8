/*
 * Runnable posted by WebViewActivity$269 that, while a fullscreen view exists, stops the web
 * view's scripts from opening windows automatically and turns off multiple-window support, then
 * posts WebViewActivity$271 on the main view. Without a fullscreen view it only clears isUpdating,
 * which ends the chain.
 */
package com.mycompany.app.web;

import android.webkit.WebSettings;

class WebViewActivity$269$1 implements Runnable {
    public final WebViewActivity$269 owner;

    public WebViewActivity$269$1(WebViewActivity$269 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.activity.fullscreenView == null) {
            owner.activity.isUpdating = false;
        } else {
            owner.activity.hideStatusBar = false;
            owner.activity.hideNavBar = false;
            if (owner.activity.webView != null) {
                WebSettings settings = owner.activity.webView.getSettings();
                settings.setJavaScriptCanOpenWindowsAutomatically(false);
                settings.setSupportMultipleWindows(false);
            }

            if (owner.activity.mainView != null) {
                owner.activity.mainView.post(new WebViewActivity$271(owner.activity));
            }
        }
    }
}
