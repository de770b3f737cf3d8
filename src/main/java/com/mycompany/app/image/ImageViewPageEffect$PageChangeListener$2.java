package com.mycompany.app.image;

class ImageViewPageEffect$PageChangeListener$2 implements Runnable {
    public final ImageViewPageEffect.PageChangeListener listener;

    public ImageViewPageEffect$PageChangeListener$2(ImageViewPageEffect.PageChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Ends the waiting state: the cover and the loading view are hidden (8 is View.GONE), and the
     * action button is refreshed.
     */
    @Override
    public final void run() {
        if (this.listener.this$0.mPageCover != null)
            this.listener.this$0.mPageCover.hide(true);
        if (this.listener.this$0.loadingView != null)
            this.listener.this$0.loadingView.setVisibility(8);
        if (this.listener.this$0.actionButton != null)
            this.listener.this$0.actionButton.refresh(true);
    }
}
