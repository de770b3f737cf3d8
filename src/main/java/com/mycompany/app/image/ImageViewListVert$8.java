/*
 * Background load for type 2 content: sets the title from the file name and, when recent-PDF
 * tracking is on and a stored record exists, restores the page total, page index and page
 * position. It then posts $8$1 to continue on the UI thread.
 */
package com.mycompany.app.image;

import com.mycompany.app.db.DbPdf;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefList;

class ImageViewListVert$8 implements Runnable {
    public final ImageViewListVert outer;

    public ImageViewListVert$8(ImageViewListVert outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        if (this.outer.context != null) {
            this.outer.title = MainUtil.getFileName(this.outer.context, this.outer.path);
            if (PrefList.mRecentPdf) {
                MainItem.ChildItem item = DbPdf.getItem(this.outer.context, this.outer.path);
                if (item != null) {
                    this.outer.count = item.pageTotal;
                    this.outer.index = item.pageIndex;
                    this.outer.extra = item.pagePos;
                }
            }
            if (this.outer.mainView != null) {
                this.outer.mainView.post(new ImageViewListVert$8$1(this));
            }
        }
    }
}
