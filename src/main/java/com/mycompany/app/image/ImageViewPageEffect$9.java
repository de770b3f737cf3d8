/*
 * Background lookup run when a book is opened. It resolves the display file name for the effect's
 * path and, when saved positions are enabled, restores the type, page index and count from DbCmp
 * before posting ImageViewPageEffect$9$1 to the main layout.
 */
package com.mycompany.app.image;

import com.mycompany.app.db.DbCmp;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefList;

class ImageViewPageEffect$9 implements Runnable {
    public final ImageViewPageEffect effect;

    public ImageViewPageEffect$9(ImageViewPageEffect imageViewPageEffect) {
        this.effect = imageViewPageEffect;
    }

    @Override
    public void run() {
        // Without a context nothing is resolved and nothing is posted.
        if (this.effect.context != null) {
            this.effect.itemName = MainUtil.getFileName(this.effect.context, this.effect.path);
            if (PrefList.mSavePos) {
                MainItem.ChildItem item = DbCmp.getItem(this.effect.context, this.effect.path);
                // With no saved entry the book opens where the request put it.
                if (item != null) {
                    this.effect.mImageType = item.type;
                    this.effect.pageIndex = item.index;
                    this.effect.pageCount = item.count;
                }
            }
            // The post happens after the fields above are written, so the posted step sees the
            // restored position.
            if (this.effect.mainLayout != null) {
                this.effect.mainLayout.post(new ImageViewPageEffect$9$1(this));
            }
        }
    }
}
