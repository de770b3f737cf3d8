/*
 * Step of the closing chain that runs only while no fullscreen view exists. It turns back on the
 * two web view settings that WebViewActivity$269$1 turns off, letting scripts open windows
 * automatically and allowing multiple windows, then posts WebViewActivity$275. If a fullscreen
 * view exists, it clears isClosing and stops the chain.
 */
package com.mycompany.app.web;

import android.webkit.WebSettings;

class WebViewActivity$274$1$1$1$1$1 implements Runnable {
    public final WebViewActivity$274$1$1$1$1 owner;

    public WebViewActivity$274$1$1$1$1$1(WebViewActivity$274$1$1$1$1 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.owner.owner.parent.parent.activity.fullscreenView != null) {
            this.owner.owner.owner.parent.parent.activity.isClosing = false;
        } else {
            if (this.owner.owner.owner.parent.parent.activity.webView != null) {
                WebSettings settings = this.owner.owner.owner.parent.parent.activity.webView.getSettings();
                settings.setJavaScriptCanOpenWindowsAutomatically(true);
                settings.setSupportMultipleWindows(true);
            }

            if (this.owner.owner.owner.parent.parent.activity.mainView != null) {
                this.owner.owner.owner.parent.parent.activity.mainView.post(new WebViewActivity$275(this.owner.owner.owner.parent.parent.activity));
            }
        }
    }
}
