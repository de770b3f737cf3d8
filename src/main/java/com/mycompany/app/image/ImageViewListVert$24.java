/*
 * Consumes the pending primary and alternate URLs. For each non-empty one, it either creates its
 * WebLoadWrap on first use or updates the existing loader with the new mode and URL.
 */
package com.mycompany.app.image;

import android.text.TextUtils;

import com.mycompany.app.web.WebLoadWrap;

class ImageViewListVert$24 implements Runnable {
    public final ImageViewListVert this$0;

    public ImageViewListVert$24(final ImageViewListVert this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void run() {
        final String pendingUrl = this.this$0.pendingUrl;
        final int pendingMode = this.this$0.pendingMode;
        final String pendingAltUrl = this.this$0.pendingAltUrl;
        final int pendingAltMode = this.this$0.pendingAltMode;
        // The URLs are read and then cleared first, so each request is consumed once. The modes
        // are left as they are, because only a non-empty URL triggers a load.
        this.this$0.pendingUrl = null;
        this.this$0.pendingAltUrl = null;
        if (!TextUtils.isEmpty(pendingUrl)) {
            if (this.this$0.webLoad == null) {
                // The primary loader is created with true and the alternate with false. Both
                // report completion through listeners that queue ImageViewListVert$27.
                this.this$0.webLoad = WebLoadWrap.create(this.this$0.pos, this.this$0.activity, this.this$0.rootView, pendingUrl, pendingMode, true, new ImageViewListVert$25(this.this$0));
            }
            else {
                this.this$0.webLoad.updateLoad(pendingMode, pendingUrl);
            }
        }
        if (!TextUtils.isEmpty(pendingAltUrl)) {
            if (this.this$0.altWebLoad == null) {
                this.this$0.altWebLoad = WebLoadWrap.create(this.this$0.pos, this.this$0.activity, this.this$0.rootView, pendingAltUrl, pendingAltMode, false, new ImageViewListVert$26(this.this$0));
            }
            else {
                this.this$0.altWebLoad.updateLoad(pendingAltMode, pendingAltUrl);
            }
        }
    }
}
