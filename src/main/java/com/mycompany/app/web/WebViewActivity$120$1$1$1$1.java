/*
 * Last step of the new-tab chain. It takes the pending newTab fields and clears them, then creates
 * and selects a tab for the frame and URL. It hands the view, frame, URL and new id to the addTab
 * fields, which WebViewActivity$121 reads once posted on mainView.
 */
package com.mycompany.app.web;

import com.mycompany.app.pref.PrefTts;

class WebViewActivity$120$1$1$1$1 implements Runnable {
    public final WebViewActivity$120$1$1$1 outer;
    
    public WebViewActivity$120$1$1$1$1(final WebViewActivity$120$1$1$1 outer) {
        this.outer = outer;
    }
    
    @Override
    public final void run() {
        final WebViewActivity activity = this.outer.outer.outer.outer.activity;
        final WebNestView view = activity.newTabView;
        final WebNestFrame frame = activity.newTabFrame;
        final String url = activity.newTabUrl;
        activity.newTabView = null;
        activity.newTabFrame = null;
        activity.newTabUrl = null;
        // The lock state comes from the current tabIndex before selectTab runs, and either a lock
        // or active TTS changes the mode passed to createTab.
        final boolean locked = activity.isTabLocked(activity.tabIndex);
        final boolean ttsActive = PrefTts.ttsActive;
        final int tabId = activity.createTab(activity.getNewTabMode(locked || ttsActive), url, frame, locked, ttsActive);
        activity.selectTab(tabId);
        // The view is read before the newTab fields are cleared, so it survives here for the next
        // step.
        activity.addTabView = view;
        activity.addTabFrame = frame;
        activity.addTabUrl = url;
        activity.addTabId = tabId;
        if (activity.mainView == null) {
            return;
        }
        activity.mainView.post(new WebViewActivity$121(activity));
    }
}
