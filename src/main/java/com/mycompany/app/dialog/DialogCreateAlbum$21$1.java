/*
 * Turns the album's list of download URLs into download items with numbered file paths, then
 * starts the download. Each URL becomes a MainItem.ChildItem carrying the URL, the album referer
 * and a target path in the album directory. The built list replaces album.downItems only if the
 * whole list was walked. Whatever album.downItems then holds, whether built here or left from
 * before, goes to DialogCreateAlbum.startDown with the parent's reload value.
 */
package com.mycompany.app.dialog;

import android.text.TextUtils;

import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

class DialogCreateAlbum$21$1 implements Runnable {
    public final DialogCreateAlbum$21 parent;

    public DialogCreateAlbum$21$1(DialogCreateAlbum$21 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        if (this.parent.album.downUrls != null) {
            ArrayList<MainItem.ChildItem> allList = new ArrayList<>();
            // The digit count of the URL total feeds getNumberFormat below, so the sequence
            // numbers can share one width; the variable is then reused as the running counter.
            int unitMax = MainUtil.getDigitCount(this.parent.album.downUrls.size());
            this.parent.album.albumDir = MainUtil.getAlbumDir(this.parent.album.context);
            if (!TextUtils.isEmpty(this.parent.album.albumDir)) {
                StringBuilder pathBuilder = new StringBuilder();
                pathBuilder.append(this.parent.album.albumDir);
                pathBuilder.append("/");
                pathBuilder.append(this.parent.album.albumName);
                pathBuilder.append("_");
                // Prefix shared by every file: for albumDir /d and album name Trip this gives
                // /d/Trip_.
                String folderPath = pathBuilder.toString();
                String unitForm = MainUtil.getNumberFormat(unitMax);
                // Numbering starts at 1, so the third URL, with extension jpg and an empty format,
                // becomes /d/Trip_3.jpg.
                unitMax = 1;
                // set when the source list is cleared while the items are built
                boolean stopped = false;
                for (String item : this.parent.album.downUrls) {
                    // The for-each keeps walking the list it started with; this check only sees
                    // the field being set to null elsewhere, and then the partial list is dropped.
                    if (this.parent.album.downUrls == null) {
                        stopped = true;
                        break;
                    }
                    StringBuilder fileName = new StringBuilder();
                    fileName.append(folderPath);
                    if (TextUtils.isEmpty(unitForm)) {
                        fileName.append(unitMax);
                    } else {
                        fileName.append(String.format(Locale.US, unitForm, new Object[]{Integer.valueOf(unitMax)}));
                    }
                    String fileExt = MainUtil.getExtension(item, false);
                    if (!TextUtils.isEmpty(fileExt)) {
                        fileName.append(".");
                        fileName.append(fileExt);
                    }
                    unitMax++;
                    MainItem.ChildItem childItem = new MainItem.ChildItem();
                    childItem.downUrl = item;
                    childItem.referer = this.parent.album.referer;
                    childItem.filePath = fileName.toString();
                    allList.add(childItem);
                }
                if (!stopped) {
                    this.parent.album.downItems = allList;
                    new File(this.parent.album.albumDir).mkdir();
                }
            }
        }
        if (this.parent.album.downItems != null && !this.parent.album.downItems.isEmpty()) {
            DialogCreateAlbum.startDown(this.parent.album, this.parent.album.downItems, this.parent.reload);
        }
    }
}
