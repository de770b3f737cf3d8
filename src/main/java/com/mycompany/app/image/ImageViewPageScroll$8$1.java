/*
 * Runs once the owner's frame is available and finishes the view's setup. The initLoad flag is
 * read and then cleared, so only the first run can take the mode-specific paths. Mode 2 and mode 3
 * hand loading to an executor task, any other mode builds the view straight away. Display and web
 * settings are refreshed on every run where the frame exists.
 */
package com.mycompany.app.image;

import com.mycompany.app.main.MainUtil;

class ImageViewPageScroll$8$1 implements Runnable {
    public final ImageViewPageScroll$8 parent;

    public ImageViewPageScroll$8$1(ImageViewPageScroll$8 outer) {
        this.parent = outer;
    }

    @Override
    public final void run() {
        if (this.parent.owner.frame != null) {
            boolean initLoad = this.parent.owner.initLoad;
            this.parent.owner.initLoad = false;
            // Any run after the first rebuilds the view directly, whatever the mode.
            if (!initLoad) {
                this.parent.owner.initView();
            } else if (this.parent.owner.mode == 2) {
                if (this.parent.owner.activity != null) {
                    this.parent.owner.activity.runOnExecutor(new ImageViewPageScroll$9(this.parent.owner));
                }
            } else if (this.parent.owner.mode != 3) {
                this.parent.owner.initView();
            } else if (this.parent.owner.activity != null) {
                this.parent.owner.activity.runOnExecutor(new ImageViewPageScroll$10(this.parent.owner));
            }
            // Runs after any of the branches above, including when the executor task was skipped
            // because there is no activity.
            MainUtil.initDisplay(this.parent.owner.context);
            MainUtil.initWebSetting(this.parent.owner.context);
        }
    }
}
