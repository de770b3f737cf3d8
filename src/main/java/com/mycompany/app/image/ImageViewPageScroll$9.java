/*
 * Loads page metadata for the view off the frame's thread. It sets the title from the image path.
 * When PDF positions are being saved, it restores the last saved index, path and position. It then
 * posts a follow-up task to the frame.
 */
package com.mycompany.app.image;

import com.mycompany.app.db.DbPdf;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefList;

class ImageViewPageScroll$9 implements Runnable {
    public final ImageViewPageScroll scroll;

    public ImageViewPageScroll$9(ImageViewPageScroll imageViewPageScroll) {
        this.scroll = imageViewPageScroll;
    }

    @Override
    public final void run() {
        // With no context, nothing is loaded and no follow-up task is posted.
        if (this.scroll.context != null) {
            this.scroll.title = MainUtil.getFileName(this.scroll.context, this.scroll.mImagePath);
            if (PrefList.mSavePdf) {
                MainItem.ChildItem item = DbPdf.getItem(this.scroll.context, this.scroll.mImagePath);
                // When no saved record exists, the previous last-position values are left
                // unchanged.
                if (item != null) {
                    this.scroll.lastIndex = item.saveIndex;
                    this.scroll.lastPath = item.savePath;
                    this.scroll.lastPos = item.savePos;
                }
            }
            if (this.scroll.frame != null) {
                this.scroll.frame.post(new ImageViewPageScroll$9$1(this));
            }
        }
    }
}
