/*
 * Shows the book name and computes it only once. An empty albumName sends the lookup to the
 * activity's executor, while a known name is applied straight away (refreshControl). Nothing
 * happens without controlView, and no lookup starts without an activity.
 */
package com.mycompany.app.image;

import android.text.TextUtils;

class ImageViewListHori$22 implements Runnable {
    public final ImageViewListHori viewer;

    public ImageViewListHori$22(ImageViewListHori viewer) {
        this.viewer = viewer;
    }

    @Override
    public final void run() {
        if (this.viewer.controlView != null) {
            if (TextUtils.isEmpty(this.viewer.albumName)) {
                if (this.viewer.activity != null) {
                    this.viewer.activity.runOnExecutor(new ImageViewListHori$22$1(this));
                }
            } else {
                ImageViewListHori.refreshControl(this.viewer);
            }
        }
    }
}
