/*
 * Executor task that saves the previewed image: it takes the pending download name, target and
 * type, copies the image loader's disk-cache file to the target path and records the download in
 * the book download database.
 */
package com.mycompany.app.main.image;

import com.mycompany.app.db.book.DbBookDown;
import com.mycompany.app.main.MainUri;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSecret;
import com.mycompany.app.pref.PrefSync;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

class MainImagePreview$70 implements Runnable {
    public final MainImagePreview owner;

    public MainImagePreview$70(MainImagePreview owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        String str = owner.downName;
        MainUri.UriItem uriItem = owner.downUri;
        int i = owner.downType;
        // Pending fields are cleared before the copy so a later request starts fresh; the locals
        // keep this run's values.
        owner.downName = null;
        owner.downUri = null;
        // Copy the cached image file to the download target
        File file = ImageLoader.getInstance().getDiskCache().get(owner.imagePath);
        if (file != null) {
            long length = file.length();
            // A missing or empty cached file ends the task with no copy, no record and no toast.
            if (length != 0) {
                MainUtil.copyFile(owner.context, file.getPath(), uriItem.path);
                // The file length is passed for both size arguments.
                DbBookDown.insertItem(owner.context, 3, i, str, owner.referer, uriItem, length, length, false, PrefSync.secretMode, PrefSecret.secretTime, false);
                if (owner.mainLayout != null) {
                    owner.mainLayout.post(new MainImagePreview$70$1(this));
                }
            }
        }
    }
}
