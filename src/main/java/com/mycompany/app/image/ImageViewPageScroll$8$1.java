package com.mycompany.app.image;

import com.mycompany.app.main.MainUtil;

class ImageViewPageScroll$8$1 implements Runnable {
    public final ImageViewPageScroll$8 this$0;

    public ImageViewPageScroll$8$1(ImageViewPageScroll$8 outer) {
        this.this$0 = outer;
    }

    @Override
    public final void run() {
        // Does nothing once the main frame is gone.
        if (this.this$0.owner.frame != null) {
            // initLoad is read and cleared together, so only the first run can take the
            // type-specific branches. Later runs go straight to initView.
            boolean initLoad = this.this$0.owner.initLoad;
            this.this$0.owner.initLoad = false;
            if (!initLoad) {
                this.this$0.owner.initView();
            } else if (this.this$0.owner.mode == 2) {
                if (this.this$0.owner.activity != null) {
                    this.this$0.owner.activity.runOnExecutor(new ImageViewPageScroll$9(this.this$0.owner));
                }
            } else if (this.this$0.owner.mode != 3) {
                this.this$0.owner.initView();
            } else if (this.this$0.owner.activity != null) {
                this.this$0.owner.activity.runOnExecutor(new ImageViewPageScroll$10(this.this$0.owner));
            }
            // Both notifications fire on every path, before any background load finishes.
            MainUtil.initDisplay(this.this$0.owner.context);
            MainUtil.initWebSetting(this.this$0.owner.context);
        }
    }
}
