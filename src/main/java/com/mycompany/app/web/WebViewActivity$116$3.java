/*
 * Posted on mainView by onPageFinished when a page finishes loading inside a back frame that is
 * INVISIBLE. It takes activity.hiddenFrameView, clears it, and checks the visibility again when it
 * runs, because the frame may have changed between the post and the run.
 */
package com.mycompany.app.web;

class WebViewActivity$116$3 implements Runnable {
    public final WebViewActivity$116 parent;

    public WebViewActivity$116$3(WebViewActivity$116 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        WebNestView webView = this.parent.activity.hiddenFrameView;
        this.parent.activity.hiddenFrameView = null;
        if (webView != null) {
            WebNestFrame backFrame = webView.getBackFrame();
            if (backFrame != null) {
                // only a frame that is still INVISIBLE gets hidden for good
                if (backFrame.getVisibility() == 4) {
                    // startView is called on the web view before its frame is switched to GONE
                    // (8), which takes it out of layout.
                    WebViewActivity.startView(webView);
                    backFrame.setVisibility(8);
                }
            }
        }
    }
}
