/*
 * Reloads compress at most once for each scroll. compressed is set only after reload returns,
 * which turns every later stall into a no-op.
 */
package com.mycompany.app.image;

import com.mycompany.app.compress.Compress;

class ImageViewPageScroll$32 implements Runnable {
    public final ImageViewPageScroll scroll;

    public ImageViewPageScroll$32(ImageViewPageScroll scroll) {
        this.scroll = scroll;
    }

    @Override
    public final void run() {
        ImageViewPageScroll scroll = this.scroll;
        if (scroll.compressed) {
            return;
        }
        Compress compress = scroll.compress;
        if (compress == null) {
            // A null compress leaves compressed false, so a later stall can try again.
            return;
        }
        compress.reload();
        scroll.compressed = true;
    }
}
