/*
 * Final step of the thumbnail pipeline. It stores the drawn tab thumbnail as a PNG in the
 * DbTabThumb table. It then either gives the bitmap to the image loader's memory cache for an open
 * tab dialog or recycles it. It reads and clears the save fields that WebThumbDrawTask filled.
 */
package com.mycompany.app.web;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbTabThumb;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.pref.PrefZone;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;

class WebTabThumbSaveTask implements Runnable
{
    public final WebThumbPostSaveTask owner;

    public WebTabThumbSaveTask(WebThumbPostSaveTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        long tabId = this.owner.activity.saveTabId;
        String tabKey = this.owner.activity.saveTabKey;
        Bitmap snapBtm = this.owner.activity.saveBitmap;
        // Cleared at once, so the fields are free for the next capture whatever happens below.
        this.owner.activity.saveTabId = 0;
        this.owner.activity.saveTabKey = null;
        this.owner.activity.saveBitmap = null;
        Context context = this.owner.activity.appContext;
        // A missing context, a tab id of zero or less, or an invalid bitmap skips the database
        // write but still reaches the bitmap handling below.
        if (context != null && tabId > 0 && MainUtil.isValidBitmap(snapBtm)) {
            byte[] thumbBlob = null;
            ByteArrayOutputStream userOut = null;
            try {
                userOut = new ByteArrayOutputStream();
                // PNG is lossless, so the quality of 100 has no effect. A failure leaves thumbBlob
                // null and nothing is written.
                snapBtm.compress(Bitmap.CompressFormat.PNG, 100, userOut);
                thumbBlob = userOut.toByteArray();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (userOut != null) {
                try {
                    userOut.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (thumbBlob != null && thumbBlob.length != 0) {
                String[] whereArgs = {Long.toString(tabId)};
                SQLiteDatabase db = DbTabThumb.getInstance(context).getWritableDatabase();
                // Rows matching the tab's _uid are counted first. A count of zero writes nothing,
                // and a count of exactly one updates that row in place.
                int count = DbUtil.checkRow(db, "DbTabThumb_table", null, "_uid=?", whereArgs);
                if (count != 0) {
                    ContentValues cv = new ContentValues();
                    cv.put("_secret", PrefSync.secretMode ? 1 : 0);
                    cv.put("_uid", tabId);
                    cv.put("_tkey", tabKey);
                    cv.put("_thumb", thumbBlob);
                    if (count == 1) {
                        DbUtil.update(db, "DbTabThumb_table", cv,
                                "_uid=?", whereArgs);
                    } else {
                        DbUtil.insert(db, "DbTabThumb_table", cv);
                    }
                }
            }
        }

        // With this list type the bitmap is never kept in the cache.
        if (PrefZone.mTabListType == 2) {
            if (MainUtil.isValidBitmap(snapBtm)) {
                snapBtm.recycle();
            }
            return;
        }

        // an open tab dialog keeps the bitmap in the memory cache
        if (this.owner.activity.dialogTabMain != null) {
            // The cache now holds the bitmap, so it is not recycled here, and updateThumbs lets
            // the dialog show the new image.
            ImageLoader.getInstance().getMemoryCache().put(tabKey, snapBtm);
            if (this.owner.activity.dialogTabMain != null) {
                this.owner.activity.dialogTabMain.updateThumbs();
            }
            return;
        }

        if (this.owner.activity.dialogTabMini != null) {
            ImageLoader.getInstance().getMemoryCache().put(tabKey, snapBtm);
            if (this.owner.activity.dialogTabMini != null) {
                this.owner.activity.dialogTabMini.updateThumbs();
            }
            return;
        }

        // With no tab dialog open, no dialog will read this bitmap, so it is recycled to free its
        // memory.
        if (MainUtil.isValidBitmap(snapBtm)) {
            snapBtm.recycle();
        }
    }
}
