/*
 * Works out a MIME type for an image URL, then posts the dialog step to the control view. The file
 * name taken from the URL is passed to Compress.isImageFile. A match leaves mimeType null;
 * otherwise the type is built from the URL's extension, so an extension of abc gives image/abc.
 * Nothing is posted when controlView is null.
 */
package com.mycompany.app.image;

import com.mycompany.app.compress.Compress;
import com.mycompany.app.main.MainUtil;

class ImageViewListHori$50 implements Runnable {
    public final ImageViewListHori owner;
    public final String url;

    public ImageViewListHori$50(final ImageViewListHori owner, final String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void run() {
        final String fileName = MainUtil.getFileName(this.url, null, null, true);
        String mimeType;
        if (Compress.isImageFile(fileName, true, true)) {
            mimeType = null;
        }
        else {
            mimeType = "image/" + MainUtil.getExtension(this.url);
        }
        if (this.owner.controlView == null) {
            return;
        }
        this.owner.controlView.post(new ImageViewListHori$50$1(this, mimeType));
    }
}
