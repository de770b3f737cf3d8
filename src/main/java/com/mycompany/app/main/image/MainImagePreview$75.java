/*
 * Saves the preview's current image from the image loader's disk cache to the chosen download
 * target. It then records the download in the book download database and posts a completion toast.
 */
package com.mycompany.app.main.image;

import android.view.View;

import com.mycompany.app.db.book.DbBookDown;
import com.mycompany.app.main.MainUri;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSecret;
import com.mycompany.app.pref.PrefSync;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

class MainImagePreview$75
implements Runnable
{
    public final MainImagePreview preview;

    public MainImagePreview$75(MainImagePreview mainImagePreview) {
        preview = mainImagePreview;
    }

    @Override
    public final void run() {
        String s = preview.downName;
        MainUri.UriItem uriItem = preview.downUri;
        int i = preview.downIndex;
        // The pending name and target are cleared before any checks, so each download request is
        // used at most once, even when it ends early.
        preview.downName = null;
        preview.downUri = null;
        File file = ImageLoader.getInstance().getDiskCache().get(preview.imagePath);
        if (file == null) {
            return;
        }
        long l = file.length();
        // An empty cache file ends the task with no copy, no record and no toast.
        if (l == 0L)
        {
            return;
        }
        MainUtil.copyFile(preview.context, file.getPath(), uriItem.path);
        // The file length is passed twice, once as the total size and once as the downloaded size,
        // so the entry is recorded as complete.
        DbBookDown.insertItem(preview.context, 3, i, s, preview.referer, uriItem, l, l, false, PrefSync.secretMode, PrefSecret.secretTime, false);
        View mainView = preview.mainLayout;
        if (mainView == null) {
            return;
        }
        mainView.post(new MainImagePreview$75$1(this));
    }
}
