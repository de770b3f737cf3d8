/*
 * Posted runnable that chooses the viewer's first loading step once its main view exists. For the
 * initial load of type 2 or type 3 content it hands work to the activity's executor ($8 or $9);
 * otherwise it loads the images directly.
 */
package com.mycompany.app.image;

import com.mycompany.app.main.MainUtil;

class ImageViewListVert$7$1 implements Runnable {
    public final ImageViewListVert$7 outer;

    public ImageViewListVert$7$1(ImageViewListVert$7 outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        if (this.outer.outer.mainView != null) {
            // initLoad is used once: read and reset before branching.
            boolean finish = this.outer.outer.initLoad;
            this.outer.outer.initLoad = false;
            // Without initLoad the images load directly; on the initial load type 2 runs $8 and
            // type 3 runs $9 on the executor, each only with an activity, and any other type loads
            // directly.
            if (!finish) {
                this.outer.outer.loadImages();
            } else if (this.outer.outer.type == 2) {
                if (this.outer.outer.activity != null) {
                    this.outer.outer.activity.runOnExecutor(new ImageViewListVert$8(this.outer.outer));
                }
            } else if (this.outer.outer.type == 3) {
                if (this.outer.outer.activity != null) {
                    this.outer.outer.activity.runOnExecutor(new ImageViewListVert$9(this.outer.outer));
                }
            } else {
                this.outer.outer.loadImages();
            }
            // Display and web settings are initialised on every run that finds a main view,
            // whichever branch ran.
            MainUtil.initDisplay(this.outer.outer.context);
            MainUtil.initWebSetting(this.outer.outer.context);
        }
    }
}
