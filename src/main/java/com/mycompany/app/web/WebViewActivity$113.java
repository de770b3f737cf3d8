/*
 * Open-tab step that binds the opened view to its tab. It records the frame, URL, host and tab
 * position on the view, installs WebViewActivity$116 and $117 as its clients, and hides the frame.
 * The view and URL then go to WebViewActivity$114 through the openLoad* fields.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$113 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$113(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WebNestView view = this.activity.openStepView;
        WebNestFrame frame = this.activity.openStepFrame;
        String url = this.activity.openStepUrl;
        int index = this.activity.openStepIndex;
        this.activity.openStepView = null;
        this.activity.openStepFrame = null;
        this.activity.openStepUrl = null;
        // Without both a frame and a view, the open request ends here and openTabRunning is
        // released.
        if (frame != null && view != null) {
            view.tabFrame = frame;
            view.tabUrl = url;
            // tabHost is derived from the URL by MainUtil.getHost, with its flag set to true.
            view.tabHost = MainUtil.getHost(url, true);
            view.tabPosition = index;
            view.setWebViewClient(new WebViewActivity$116(this.activity));
            view.setWebChromeClient(new WebViewActivity$117(this.activity));
            // 4 is View.INVISIBLE: the frame keeps its layout space but is not drawn.
            frame.setVisibility(4);
            this.activity.openLoadView = view;
            this.activity.openLoadUrl = url;
            if (this.activity.mainView == null) {
                return;
            }

            this.activity.mainView.post(new WebViewActivity$114(this.activity));
        } else {
            this.activity.openTabRunning = false;
        }
    }
}
