/*
 * Last step of the thumbnail chain. It takes and clears the save fields and stores the bitmap as
 * PNG bytes in the DbTabThumb table under the tab id. When tabMode is 2 or no tab dialog is open,
 * it recycles the bitmap. Otherwise it puts the bitmap in the image loader's memory cache under
 * the same key and refreshes whichever tab dialog is open.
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

class WebViewActivity$250$1 implements Runnable {
    public final WebViewActivity$250 owner;

    public WebViewActivity$250$1(WebViewActivity$250 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        WebViewActivity activity = owner.activity;
        long tabId = activity.saveId;
        String tabKey = activity.mSaveKey;
        Bitmap bitmap = activity.mSaveBitmap;
        // Clearing the fields right away keeps a later capture from reusing this bitmap or id.
        activity.saveId = 0;
        activity.mSaveKey = null;
        activity.mSaveBitmap = null;

        // 카드 썸네일 저장
        Context context = activity.context;
        // A saveId of 0 is the cleared value, so a zero or negative id never reaches the database.
        if (context != null && tabId > 0) {
            if (MainUtil.isValidBitmap(bitmap)) {
                ByteArrayOutputStream bos = null;
                byte[] data = null;
                try {
                    bos = new ByteArrayOutputStream();
                    // PNG is lossless and ignores the quality argument; if compression fails, data
                    // stays null and the database write is skipped.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                    data = bos.toByteArray();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The stream is closed whether or not compression succeeded.
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (data != null && data.length != 0) {
                    String selection = "_uid=?";
                    String[] selectionArgs = new String[] {Long.toString(tabId)};
                    SQLiteDatabase db = DbTabThumb.getInstance(context).getWritableDatabase();
                    // Rows are matched on _uid, which equals the tab id.
                    int count = DbUtil.checkRow(db, "DbTabThumb_table",
                            null, selection, selectionArgs);
                    // Nothing is written when checkExist returns 0. A result of 1 updates the
                    // matching row and any other nonzero result inserts a new row with the secret
                    // flag, id, key and PNG bytes.
                    if (count != 0) {
                        ContentValues cv = new ContentValues();
                        cv.put("_secret", PrefSync.secretMode ? 1 : 0);
                        cv.put("_uid", tabId);
                        cv.put("_tkey", tabKey);
                        cv.put("_thumb", data);
                        if (count == 1) {
                            DbUtil.update(db, "DbTabThumb_table", cv,
                                    selection, selectionArgs);
                        } else {
                            DbUtil.insert(db, "DbTabThumb_table", cv);
                        }
                    }
                }
            }
        }

        // In this case the bitmap is neither cached nor shown, so it is recycled at once to free
        // its pixels.
        if (PrefZone.mTabListType == 2
                || (activity.mDialogTabMain == null && activity.mDialogTabMini == null)) {
            if (MainUtil.isValidBitmap(bitmap)) {
                bitmap.recycle();
            }
            return;
        }
        // The memory cache entry uses the key stored in _tkey, so the database row and the cached
        // bitmap share one key, and the bitmap is not recycled on this path.
        ImageLoader.getInstance().getMemoryCache().put(tabKey, bitmap);
        // Only one dialog is told, with dialogTabMain taking priority through M and dialogTabMini
        // otherwise through a0.
        if (activity.mDialogTabMain != null) {
            if (activity.mDialogTabMain != null) {
                activity.mDialogTabMain.M();
            }
        } else if (activity.mDialogTabMini != null) {
            if (activity.mDialogTabMini != null) {
                activity.mDialogTabMini.a0();
            }
        }
    }
}
