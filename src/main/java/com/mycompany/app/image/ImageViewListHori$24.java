/*
 * Drains up to two pending web loads. It copies both URLs and types, clears the pending URL
 * fields, then for each non-empty URL it either creates a load wrapper with its own listener or
 * reuses the existing wrapper.
 */
package com.mycompany.app.image;

import android.text.TextUtils;

import com.mycompany.app.web.WebLoadWrap;

class ImageViewListHori$24 implements Runnable {
    public final ImageViewListHori viewer;

    public ImageViewListHori$24(ImageViewListHori viewer) {
        this.viewer = viewer;
    }

    @Override
    public final void run() {
        String nearUrl = this.viewer.nearUrl;
        int nearType = this.viewer.nearIndex;
        String nextNearUrl = this.viewer.nextNearUrl;
        int nextNearType = this.viewer.nextNearIndex;
        // Only the URLs are reset; the types keep their values, and each type is used only
        // together with a non-empty URL.
        this.viewer.nearUrl = null;
        this.viewer.nextNearUrl = null;
        if (!TextUtils.isEmpty(nearUrl)) {
            if (this.viewer.webLoad == null) {
                // The first wrapper is created with true and the listener ImageViewListHori$25,
                // the second with false and ImageViewListHori$26.
                this.viewer.webLoad = WebLoadWrap.create(this.viewer.loadMode, this.viewer.activity, this.viewer.containerView, nearUrl, nearType, true, new ImageViewListHori$25(this.viewer));
            } else {
                this.viewer.webLoad.load(nearType, nearUrl);
            }
        }
        if (!TextUtils.isEmpty(nextNearUrl)) {
            if (this.viewer.webLoadAux == null) {
                this.viewer.webLoadAux = WebLoadWrap.create(this.viewer.loadMode, this.viewer.activity, this.viewer.containerView, nextNearUrl, nextNearType, false, new ImageViewListHori$26(this.viewer));
                // The return after creation means a new wrapper is not also asked to load, because
                // create already receives the URL and type. It is the last step either way.
                return;
            }
            this.viewer.webLoadAux.load(nextNearType, nextNearUrl);
        }
    }
}
