/*
 * Final thumbnail step: it takes the rendered bitmap from the mSave fields and stores it as PNG
 * bytes in the tab thumbnail table, keyed by tab uid. If a tab dialog is open and the list type is
 * not 2, it also places the bitmap in the image loader's memory cache and asks that dialog to
 * update its thumbnails. When a dialog takes the bitmap, the bitmap is kept; in every other case
 * it is recycled at the end.
 */
package com.mycompany.app.web;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbTabThumb;
import com.mycompany.app.dialog.DialogTabMain;
import com.mycompany.app.dialog.DialogTabMini;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.pref.PrefZone;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;

class WebViewActivity$243$1 implements Runnable {

    public final WebViewActivity$243 owner;

    public WebViewActivity$243$1(final WebViewActivity$243 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        WebViewActivity activity = this.owner.activity;
        long uid = activity.mSaveUid;
        String key = activity.mSaveKey;
        Bitmap bitmap = activity.mSaveBitmap;
        activity.mSaveUid = 0L;
        activity.mSaveKey = null;
        activity.mSaveBitmap = null;
        Context context = activity.context;
        DbTabThumb thumbDb = DbTabThumb.instance;
        // A uid of 0 or below, a missing context or an invalid bitmap skips the database write
        // entirely.
        if (context != null && uid > 0L && MainUtil.isValidBitmap(bitmap)) {
            byte[] bytes = null;
            ByteArrayOutputStream stream = null;

            try {
                stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                bytes = stream.toByteArray();
            } catch (Exception e) {
            }

            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                }
            }

            // A failed or empty encode skips the database but still goes on to the cache and
            // recycle steps below.
            if (bytes != null && bytes.length != 0) {
                String[] args = new String[]{Long.toString(uid)};
                SQLiteDatabase db = DbTabThumb.getInstance(context).getWritableDatabase();
                // The checkRow result picks the write: 1 updates the row for this uid, 0 writes
                // nothing, and any other value inserts a new row.
                int row = DbUtil.checkRow(db, "DbTabThumb_table", null, "_uid=?", args);
                if (row != 0) {
                    ContentValues values = new ContentValues();
                    // The current secret mode is recorded together with the uid, key and image
                    // bytes.
                    values.put("_secret", PrefSync.secretMode ? 1 : 0);
                    values.put("_uid", uid);
                    values.put("_tkey", key);
                    values.put("_thumb", bytes);
                    if (row == 1) {
                        DbUtil.update(db, "DbTabThumb_table", values, "_uid=?", args);
                    } else {
                        DbUtil.insert(db, "DbTabThumb_table", values);
                    }
                }
            }
        }

        // With tab list type 2, no dialog is fed, and the bitmap falls through to be recycled.
        if (PrefZone.mTabListType != 2) {
            if (activity.mDialogTabMain != null) {
                // The bitmap goes into the memory cache under the tab key, and the return below
                // skips recycling because the cache now holds it.
                ImageLoader.getInstance().getMemoryCache().put(key, bitmap);
                DialogTabMain tabMain = activity.mDialogTabMain;
                if (tabMain != null) {
                    tabMain.updateThumb();
                }

                return;
            }

            if (activity.mDialogTabMini != null) {
                ImageLoader.getInstance().getMemoryCache().put(key, bitmap);
                DialogTabMini tabMini = activity.mDialogTabMini;
                if (tabMini != null) {
                    tabMini.updateThumb();
                }

                return;
            }
        }

        // Reached only when no dialog took the bitmap, so recycling frees its pixels at once.
        if (MainUtil.isValidBitmap(bitmap)) {
            bitmap.recycle();
        }

    }
}
