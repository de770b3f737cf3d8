/*
 * Background part of saving a quick-access entry: it checks whether the path is already stored
 * and, if not, inserts a row with path, title, next order number, secret-mode flag and either PNG
 * icon bytes or a color. It reads savePath and saveName from the activity and writes isExisting,
 * saveIndex and iconColor back, and QuickAdd$37$1 reads those after being posted.
 */
package com.mycompany.app.quick;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookQuick;
import com.mycompany.app.main.MainListLoader;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSync;

import java.io.ByteArrayOutputStream;

class QuickAdd$37 implements Runnable {
    public final QuickAdd activity;

    public QuickAdd$37(QuickAdd activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        QuickAdd quickAdd = this.activity;
        String path = quickAdd.savePath;
        String name = quickAdd.saveName;
        // Kept on the activity because the posted runnable picks between the duplicate toast and
        // the result from it.
        quickAdd.isExisting = DbBookQuick.hasPath(quickAdd.context, path);
        if(!quickAdd.isExisting) {
            Context context = quickAdd.context;
            if(context != null) {
                // This order value is stored as _order and also returned as EXTRA_INDEX.
                quickAdd.saveIndex = DbBookQuick.getNextOrder(context);
                ContentValues values = LayoutSteps.newContentValues("_path", path, "_title", name);
                values.put("_order", quickAdd.saveIndex);
                // The same secret-mode flag chooses which icon cache putIcon fills.
                values.put("_secret", (PrefSync.secretMode ? 1 : 0));
                if(MainUtil.isValidBitmap(quickAdd.iconBitmap)) {
                    // an image icon is stored as PNG data instead of a color
                    quickAdd.iconColor = 0;
                    try {
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality value 100 has no effect.
                        quickAdd.iconBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        values.put("_icon", stream.toByteArray());
                        stream.close();
                        MainListLoader.putIcon(path, quickAdd.iconBitmap, PrefSync.secretMode);
                    }
                    catch(Exception e) {
                        // On failure the row is still inserted, without _icon, and iconColor stays
                        // 0.
                        e.printStackTrace();
                    }
                }
                else {
                    // 0 means no color chosen, so one is taken from getIconColor before storing.
                    if(quickAdd.iconColor == 0) {
                        quickAdd.iconColor = DbBookQuick.getIconColor();
                    }
                    values.put("_rsv4", quickAdd.iconColor);
                }
                DbUtil.insert(DbBookQuick.getInstance(quickAdd.context).getWritableDatabase(), "DbBookQuick_table", values);
            }
        }
        // With no edit field, nothing is posted, so no result is set even if the row was inserted.
        if(quickAdd.urlEdit == null) {
            return;
        }
        // post runs the follow-up on the UI thread, where it may touch views and finish the
        // activity.
        quickAdd.urlEdit.post(new QuickAdd$37$1(this));
    }
}
