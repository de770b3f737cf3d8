package com.mycompany.app.web;

/**
 * Runnable posted by WebViewActivity$579.onReadClosed that applies the reader's final sizes to the
 * activity after the reader closes.
 */
class WebViewActivity$579$2 implements Runnable {
    public final WebViewActivity$579 listener;
    public final int newWidth;
    public final int newHeight;
    public final int dWidth;

    public WebViewActivity$579$2(WebViewActivity$579 listener, int newWidth, int newHeight, int dWidth) {
        this.listener = listener;
        this.newWidth = newWidth;
        this.newHeight = newHeight;
        this.dWidth = dWidth;
    }

    @Override
    public final void run() {
        // The layout is reapplied only when width or height changed. For example, 720x1280
        // becoming 720x1200 stores both values and calls applyLayoutSize with the current layout
        // size.
        if (!(this.listener.activity.mReadWidth == this.newWidth && this.listener.activity.mReadHeight == this.newHeight)) {
            this.listener.activity.mReadWidth = this.newWidth;
            this.listener.activity.mReadHeight = this.newHeight;
            this.listener.activity.applyLayoutSize(this.listener.activity.getLayoutWidth(), this.listener.activity.getLayoutHeight());
        }
        // A change in display width alone refreshes the read layout and leaves the stored sizes
        // untouched.
        if (this.listener.activity.mReadDispWidth != this.dWidth) {
            this.listener.activity.refreshReadLayout();
        }
    }
}
