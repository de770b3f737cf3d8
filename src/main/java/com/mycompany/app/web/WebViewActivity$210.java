/*
 * Rebuilds the activity's web view in place. It first hides any full-screen video and clears the
 * page state, menus, dialogs, popups, loading indicator and pending tasks. It then saves the old
 * view's desktop mode and scroll position, destroys that view, and installs a new one with the
 * same values in the same frame slot. Finally it posts the next step to the main view.
 */
package com.mycompany.app.web;

class WebViewActivity$210 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$210(WebViewActivity this$0) {
        this.activity = this$0;
    }

    @Override
    public final void run() {
        int i = this.activity.webTabIndex;
        boolean fullScreen = this.activity.videoFrame != null;
        int scrollY = 0;
        boolean desktop = false;
        int page = 0;
        int windowScroll = 0;
        if (fullScreen) {
            this.activity.hideVideoFrame();
        }
        this.activity.clearPageState();
        this.activity.closeMenu(true);
        this.activity.closeDialogs();
        this.activity.hidePopups();
        this.activity.showLoading(false);
        this.activity.cancelTasks();
        // The page index is read before the old view is destroyed, so the new view can replace the
        // page view at that position.
        page = this.activity.webFrame.getPageIndex();
        WebNestView oldView = this.activity.webView;
        // With no old view, desktop mode stays false and the scroll position stays at 0,0.
        if (oldView != null) {
            desktop = oldView.deskMode;
            windowScroll = this.activity.getWebScrollX();
            scrollY = this.activity.getWebScrollY();
        }
        this.activity.destroyWebView();
        // The assignment sets the field before setWebView runs, so every later line reads the new
        // view.
        this.activity.setWebView(this.activity.webView = new WebNestView(this.activity));
        this.activity.webView.setDeskMode(desktop);
        this.activity.webView.setScrollPos(windowScroll, scrollY);
        WebNestFrame frame = this.activity.webFrame;
        WebNestView newView = this.activity.webView;
        if (frame != null && newView != null) {
            frame.addWebView(newView, i);
            frame.replaceView(frame.getPageView(page), newView, true);
        }
        this.activity.updateWebView();
        if (this.activity.mainView != null) {
            this.activity.mainView.post(new WebViewActivity$211(this.activity));
        }
    }
}
