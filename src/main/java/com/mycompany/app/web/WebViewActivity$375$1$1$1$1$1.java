/*
 * Completion callback for a scroll capture: on onCaptured it walks the outer chain back to the
 * activity and advances to the next capture.
 */
package com.mycompany.app.web;

import com.mycompany.app.view.MyWebCoord;

class WebViewActivity$375$1$1$1$1$1 implements MyWebCoord.MyCaptureListener {
    public final WebViewActivity$375$1$1$1$1 outer;

    public WebViewActivity$375$1$1$1$1$1(WebViewActivity$375$1$1$1$1 outer) {
        this.outer = outer;
    }

    @Override
    public final void onCaptured() {
        WebViewActivity.nextScrollCapture(this.outer.outer.outer.outer.outer.activity);
    }
}
