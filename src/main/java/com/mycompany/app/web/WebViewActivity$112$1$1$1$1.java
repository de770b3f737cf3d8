/*
 * Open-tab step that runs after the opened view's settings and listeners are set. It takes the
 * pending openView, openFrame and openUrl, adds a tab item and selects it. It then hands the view,
 * frame, URL and new index to WebViewActivity$113 through the openStep* fields.
 */
package com.mycompany.app.web;

import com.mycompany.app.pref.PrefTts;

class WebViewActivity$112$1$1$1$1 implements Runnable {
    public final WebViewActivity$112$1$1$1 step;

    public WebViewActivity$112$1$1$1$1(WebViewActivity$112$1$1$1 step) {
        this.step = step;
    }

    @Override
    public final void run() {
        WebNestView view = this.step.step.step.step.activity.openView;
        WebNestFrame frame = this.step.step.step.step.activity.openFrame;
        String url = this.step.step.step.step.activity.openUrl;
        // The open* fields are cleared right after being read, so a later open request starts
        // empty.
        this.step.step.step.step.activity.openView = null;
        this.step.step.step.step.activity.openFrame = null;
        this.step.step.step.step.activity.openUrl = null;
        // The new tab inherits secrecy from the current tab; getTabOption receives true when
        // either that or the ttsNewTab preference is set.
        boolean secret = this.step.step.step.step.activity.isTabSecret(this.step.step.step.step.activity.tabIndex);
        boolean ttsNewTab = PrefTts.ttsNewTab;
        int index = this.step.step.step.step.activity.addTabItem(this.step.step.step.step.activity.getTabOption(secret || ttsNewTab), url, frame, secret, ttsNewTab);
        // The tab is selected before its view is bound to it in the next step.
        this.step.step.step.step.activity.selectTab(index);
        this.step.step.step.step.activity.openStepView = view;
        this.step.step.step.step.activity.openStepFrame = frame;
        this.step.step.step.step.activity.openStepUrl = url;
        this.step.step.step.step.activity.openStepIndex = index;
        if (this.step.step.step.step.activity.mainView == null) {
            return;
        }

        this.step.step.step.step.activity.mainView.post(new WebViewActivity$113(this.step.step.step.step.activity));
    }
}
