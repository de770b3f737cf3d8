/*
 * Third step of the chain from WebViewActivity$165: clears the tab state and then isClearing, the
 * same ending as WebViewActivity$164.
 */
package com.mycompany.app.web;

class WebViewActivity$165$1$1 implements Runnable {
    public final WebViewActivity$165$1 parentStep;

    public WebViewActivity$165$1$1(WebViewActivity$165$1 parentStep) {
        this.parentStep = parentStep;
    }

    @Override
    public final void run() {
        this.parentStep.parentStep.activity.clearTabState();
        this.parentStep.parentStep.activity.isClearing = false;
    }
}
