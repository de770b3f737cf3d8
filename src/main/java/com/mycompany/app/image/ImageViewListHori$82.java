/*
 * Saves a pending image from the image loader's disk cache. It reads the name, URL, target item
 * and index the host stored, then clears them. It looks the name up in the disk cache. A cached
 * file with nonzero length is copied to the target path, recorded as a download entry, and
 * followed by a completion toast posted through the container view.
 */
package com.mycompany.app.image;

import android.view.View;

import com.mycompany.app.db.book.DbBookDown;
import com.mycompany.app.main.MainUri;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSecret;
import com.mycompany.app.pref.PrefSync;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

class ImageViewListHori$82 implements Runnable {
    public final ImageViewListHori host;

    public ImageViewListHori$82(ImageViewListHori host) {
        this.host = host;
    }

    @Override
    public final void run() {
        String name = this.host.savedName;
        String url = this.host.savedUrl;
        MainUri.UriItem uriItem = this.host.savedUriItem;
        int index = this.host.savedIndex;
        // The request is consumed before the lookup, so a cache miss drops it. savedIndex is not
        // cleared.
        this.host.savedName = null;
        this.host.savedUrl = null;
        this.host.savedUriItem = null;
        File file = ImageLoader.getInstance().getDiskCache().get(name);
        if (file != null) {
            long length = file.length();
            // An empty cached file counts as nothing to save: no copy, record or toast.
            if (length != 0L) {
                MainUtil.copyFile(this.host.context, file.getPath(), uriItem.path);
                DbBookDown.insertItem(this.host.context, 3, index, url, this.host.pageTitle, uriItem, length, length, false, PrefSync.secretMode, PrefSecret.secretTime, false);
                View view = this.host.containerView;
                // Posting through the view runs the toast on its thread. With no view, the save is
                // kept but no toast appears.
                if (view != null) {
                    view.post(new ImageViewListHori$82$1(this));
                }
            }
        }

    }
}
