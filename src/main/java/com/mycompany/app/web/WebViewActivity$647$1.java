/*
 * Keeps the guide frame's side padding equal to getGuidePadding and does nothing when there is no
 * frame.
 */
package com.mycompany.app.web;

class WebViewActivity$647$1 implements Runnable {
    public final WebViewActivity$647 this$1;

    public WebViewActivity$647$1(WebViewActivity$647 webViewActivity$647) {
        this.this$1 = webViewActivity$647;
    }

    @Override
    public final void run() {
        if (this.this$1.this$0.mGuideFrame != null) {
            int padding = this.this$1.this$0.getGuidePadding();
            // Only the left side is compared because this code sets both sides to the same value,
            // and a relayout happens only on change.
            if (padding != this.this$1.this$0.mGuideFrame.getPaddingLeft()) {
                this.this$1.this$0.mGuideFrame.setPadding(padding, 0, padding, 0);
                this.this$1.this$0.mGuideFrame.requestLayout();
            }
        }
    }
}
