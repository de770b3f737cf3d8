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
        if (this.outer.mContext != null) {
            // Runs in the background; the file name is always set.
            this.outer.mFileName = MainUtil.getFileName(this.outer.mContext, this.outer.mFilePath);
            // The saved page total, index and position are restored when recent PDFs are kept and
            // an entry exists.
            if (PrefList.mRecentPdf) {
                MainItem.ChildItem item = DbPdf.getItem(this.outer.mContext, this.outer.mFilePath);
                if (item != null) {
                    this.outer.mPageTotal = item.pageTotal;
                    this.outer.mPageIndex = item.pageIndex;
                    this.outer.mPagePos = item.pagePos;
                }
            }
            if (this.outer.mFrameView != null) {
                this.outer.mFrameView.post(new ImageViewListVert$8$1(this));
            }
        }
    }
}
