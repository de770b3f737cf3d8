package com.mycompany.app.image;

import android.view.View;

import com.mycompany.app.db.DbCmp;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefList;

class ImageViewListHori$9 implements Runnable {
    public final ImageViewListHori host;

    public ImageViewListHori$9(ImageViewListHori host) {
        this.host = host;
    }

    /**
     * Loads the album name and, with rememberPage on, the saved page state for host.path.
     */
    @Override
    public final void run() {
        if (this.host.context == null) {
            return;
        }

        this.host.albumName = MainUtil.getFileName(this.host.context, this.host.path);
        if (PrefList.rememberPage) {
            MainItem.ChildItem item = DbCmp.getItem(this.host.context, this.host.path);
            // With no stored item the archive opens where the request put it.
            if (item != null) {
                this.host.pageCount = item.count;
                this.host.pageIndex = item.index;
                this.host.pageState = item.page;
            }
        }

        View view = this.host.containerView;
        // The follow-up is posted to the main thread, not through the view, whose post from this
        // thread is lost if the view is attached meanwhile. It is skipped if the view is gone.
        if (view != null) {
            MainApp.runOnUi(this.host.context, new ImageViewListHori$9$1(this));
        }
    }
}
