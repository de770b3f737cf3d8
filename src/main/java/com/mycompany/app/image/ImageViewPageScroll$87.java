/*
 * Saves the image that was staged for download. It takes the URL, name, item and index from the
 * owner and clears the first three. It copies the image loader's cached file to the item's path
 * and records the download in the book download database, along with the current secret-mode
 * state. A completion toast is then posted to the frame.
 */
package com.mycompany.app.image;

import com.mycompany.app.db.book.DbBookDown;
import com.mycompany.app.main.MainUri;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSecret;
import com.mycompany.app.pref.PrefSync;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

class ImageViewPageScroll$87 implements Runnable {
    public final ImageViewPageScroll owner;

    public ImageViewPageScroll$87(ImageViewPageScroll imageViewPageScroll) {
        this.owner = imageViewPageScroll;
    }

    @Override
    public final void run() {
        String url = this.owner.downUrl;
        String caption = this.owner.downName;
        MainUri.UriItem item = this.owner.downItem;
        int index = this.owner.downIndex;
        // downIndex is read but not cleared, unlike the other three staged values.
        this.owner.downUrl = null;
        this.owner.downName = null;
        this.owner.downItem = null;
        File cacheFile = ImageLoader.getInstance().getDiskCache().get(url);
        // A missing or empty cache file ends the task with no copy, no record and no toast.
        if (cacheFile != null) {
            long fileSize = cacheFile.length();
            if (fileSize != 0) {
                MainUtil.copyFile(this.owner.context, cacheFile.getPath(), item.path);
                // The file length is passed twice, as both sizes. A 2048-byte file is therefore
                // recorded with both values at 2048.
                DbBookDown.insertItem(this.owner.context, 3, index, caption, this.owner.mReferer, item, fileSize, fileSize, false, PrefSync.secretMode, PrefSecret.secretTime, false);
                if (this.owner.frame != null) {
                    this.owner.frame.post(new ImageViewPageScroll$87$1(this));
                }
            }
        }
    }
}
