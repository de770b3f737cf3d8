/*
 * Saves a previously viewed image as a download. It takes the URL, title, target URI and type
 * parked on the effect and clears the first three. It then copies the image loader's disk-cache
 * file to the target path, records the download in DbBookDown and posts a completion toast.
 */
package com.mycompany.app.image;

import com.mycompany.app.db.book.DbBookDown;
import com.mycompany.app.main.MainUri;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSecret;
import com.mycompany.app.pref.PrefSync;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

class ImageViewPageEffect$85 implements Runnable {
    public final ImageViewPageEffect effect;

    public ImageViewPageEffect$85(ImageViewPageEffect imageViewPageEffect) {
        this.effect = imageViewPageEffect;
    }

    @Override
    public void run() {
        String imageUrl = this.effect.mDownUrl;
        String title = this.effect.mDownName;
        MainUri.UriItem item = this.effect.mDownUri;
        int id = this.effect.mDownType;
        this.effect.mDownUrl = null;
        this.effect.mDownName = null;
        this.effect.mDownUri = null;
        File file = ImageLoader.getInstance().getDiskCache().get(imageUrl);
        // Only a cached file with nonzero length is copied; a missing or empty cache entry ends
        // the task silently, with no toast.
        if (file != null) {
            long size = file.length();
            if (size != 0) {
                MainUtil.copyFile(this.effect.context, file.getPath(), item.path);
                // The same file size goes into both size arguments of the database record.
                DbBookDown.insertItem(this.effect.context, 3, id, title, this.effect.referer, item, size, size, false, PrefSync.secretMode, PrefSecret.secretTime, false);
                if (this.effect.mainLayout != null) {
                    this.effect.mainLayout.post(new ImageViewPageEffect$85$1(this));
                }
            }
        }
    }
}
