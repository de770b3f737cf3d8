/*
 * Works out a MIME type for a URL and hands it, with the URL, to the dialog step posted on the
 * control view.
 */
package com.mycompany.app.image;

import com.mycompany.app.compress.Compress;
import com.mycompany.app.main.MainUtil;

class ImageViewPageScroll$51 implements Runnable {
    public final String url;
    public final ImageViewPageScroll pageScroll;

    public ImageViewPageScroll$51(ImageViewPageScroll pageScroll, String url) {
        this.pageScroll = pageScroll;
        this.url = url;
    }

    public final void run() {
        String mime = null;
        // If the file name from the URL is not recognized as an image, the MIME type becomes
        // "image/" plus the URL's extension; otherwise it stays null.
        if (!Compress.isImageFile(MainUtil.getFileName(this.url, null, null, true), true, true)) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("image/");
            stringBuilder.append(MainUtil.getExtension(this.url));
            mime = stringBuilder.toString();
        }
        // Without a control nothing is posted, so no dialog opens.
        if (this.pageScroll.control != null) {
            this.pageScroll.control.post(new ImageViewPageScroll$51$1(this, mime));
        }
    }
}
