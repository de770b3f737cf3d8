/*
 * Keeps the guide view's left and right padding equal to the value the activity computes, and does
 * nothing without a guide view.
 */
package com.mycompany.app.web;

class WebViewActivity$644$1 implements Runnable {
    public final WebViewActivity$644 listener;

    public WebViewActivity$644$1(WebViewActivity$644 listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (this.listener.activity.guideView != null) {
            int padding = this.listener.activity.getGuidePadding();
            // Both sides are always set together, so checking the left one is enough, and an
            // unchanged value skips the layout pass.
            if (padding != this.listener.activity.guideView.getPaddingLeft()) {
                this.listener.activity.guideView.setPadding(padding, 0, padding, 0);
                this.listener.activity.guideView.requestLayout();
            }
        }
    }
}
