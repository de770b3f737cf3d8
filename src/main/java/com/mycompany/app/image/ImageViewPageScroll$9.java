package com.mycompany.app.image;

import com.mycompany.app.db.DbPdf;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefList;

/**
 * Background load of the file title and, when saving is on, the last saved position.
 */
class ImageViewPageScroll$9 implements Runnable {
    public final ImageViewPageScroll this$0;

    public ImageViewPageScroll$9(ImageViewPageScroll imageViewPageScroll) {
        this.this$0 = imageViewPageScroll;
    }

    @Override
    public final void run() {
        if (this.this$0.context != null) {
            this.this$0.title = MainUtil.getFileName(this.this$0.context, this.this$0.mImagePath);
            if (PrefList.mSavePdf) {
                // With no saved entry, lastIndex, lastPath and lastPos keep their current values.
                MainItem.ChildItem item = DbPdf.getItem(this.this$0.context, this.this$0.mImagePath);
                if (item != null) {
                    this.this$0.lastIndex = item.saveIndex;
                    this.this$0.lastPath = item.savePath;
                    this.this$0.lastPos = item.savePos;
                }
            }
            // The follow-up is posted only if the main frame still exists.
            if (this.this$0.frame != null) {
                this.this$0.frame.post(new ImageViewPageScroll$9$1(this));
            }
        }
    }
}
