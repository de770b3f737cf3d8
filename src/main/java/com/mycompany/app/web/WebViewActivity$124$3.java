/*
 * Takes backCloseView and clears it. It destroys the view and hides its back frame, but only when
 * that frame is still INVISIBLE.
 */
package com.mycompany.app.web;

class WebViewActivity$124$3 implements Runnable {
    public final WebViewActivity$124 outer;
    
    public WebViewActivity$124$3(final WebViewActivity$124 outer) {
        this.outer = outer;
    }
    
    @Override
    public final void run() {
        final WebNestView view = this.outer.activity.backCloseView;
        this.outer.activity.backCloseView = null;
        if (view == null) {
            return;
        }
        final WebNestFrame backFrame = view.getBackFrame();
        if (backFrame == null) {
            return;
        }
        // The values 4 and 8 are View.INVISIBLE and View.GONE, so a frame that has become visible
        // again or is already gone is left alone and its view is not destroyed.
        if (backFrame.getVisibility() != 4) {
            return;
        }
        WebViewActivity.destroyWebView(view);
        backFrame.setVisibility(8);
    }
}
