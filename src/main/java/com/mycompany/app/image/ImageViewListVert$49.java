/*
 * Download-app picker callback: when the user picks an app, it takes the pending download URL,
 * MIME type and referer stored on the viewer and clears them so a later pick cannot reuse them. It
 * then starts the download with the chosen package and class and the viewer's base URL.
 */
package com.mycompany.app.image;

import com.mycompany.app.dialog.DialogSetDown;
import com.mycompany.app.main.MainUtil;

class ImageViewListVert$49 implements DialogSetDown.SetDownListener {
    public final ImageViewListVert outer;

    public ImageViewListVert$49(ImageViewListVert outer) {
        this.outer = outer;
    }

    @Override
    public final void onSetDown(String dialogUrl, String pkg, String cls) {
        ImageViewListVert imageViewListVert = this.outer;
        String url = imageViewListVert.setDownPath;
        String mime = imageViewListVert.setDownMime;
        String referer = imageViewListVert.setDownReferer;
        imageViewListVert.setDownPath = null;
        imageViewListVert.setDownMime = null;
        imageViewListVert.setDownReferer = null;
        MainUtil.startDownload(imageViewListVert.activity, pkg, cls, url, imageViewListVert.baseUrl, mime, referer);
    }
}
