package com.mycompany.app.image;

class ImageViewListVert$7 implements Runnable {
    public final ImageViewListVert this$0;

    public ImageViewListVert$7(ImageViewListVert this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void run() {
        // Without a control nothing is set up or posted. Otherwise this view is passed to setup
        // and the follow-up step is posted to the root.
        if (this.this$0.control != null) {
            this.this$0.control.setup(this.this$0.activity, this.this$0.ctrlX, this.this$0.ctrlY, this.this$0);
            this.this$0.control.setIconType(this.this$0.iconType);
            if (this.this$0.rootView != null) {
                this.this$0.rootView.post(new ImageViewListVert$7$1(this));
            }
        }
    }
}
