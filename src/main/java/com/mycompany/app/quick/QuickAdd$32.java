/*
 * Writes the pending quick-access entry to the database, then posts QuickAdd$32$1 to report the
 * outcome. The duplicate, quickIndex and iconColor values set on the activity here are the ones
 * the posted step reads. Nothing is inserted when the path already exists or the context is null,
 * but the posted step still runs whenever urlEdit exists.
 */
package com.mycompany.app.quick;

import android.content.ContentValues;
import android.graphics.Bitmap;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookQuick;
import com.mycompany.app.dialog.DialogUtils;
import com.mycompany.app.main.MainListLoader;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSync;

import java.io.ByteArrayOutputStream;

class QuickAdd$32 implements Runnable {
    public final QuickAdd activity;

    public QuickAdd$32(QuickAdd activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String path = this.activity.pendingPath;
        String name = this.activity.pendingName;
        // The duplicate check comes before any insert, and the posted step reads this flag to
        // choose between showing a warning and finishing.
        this.activity.duplicate = DbBookQuick.hasPath(this.activity.context, path);
        if (!(this.activity.duplicate || this.activity.context == null)) {
            // The new row takes the next order value, and the same number goes back to the caller
            // as EXTRA_INDEX.
            this.activity.quickIndex = DbBookQuick.getNextOrder(this.activity.context);
            ContentValues values = DialogUtils.buildContentValues("_path", path, "_title", name);
            values.put("_order", Integer.valueOf(this.activity.quickIndex));
            // The row is tagged 1 or 0 according to the current PrefSync.secretMode.
            values.put("_secret", Integer.valueOf(PrefSync.secretMode ? 1 : 0));
            // A valid bitmap is stored as PNG bytes in _icon and also cached on disk; otherwise
            // the icon is represented by a color in _rsv4.
            if (MainUtil.isValidBitmap(this.activity.iconBitmap)) {
                // Zeroing the color marks that the bitmap, not a color, is this entry's icon.
                this.activity.iconColor = 0;
                try {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    this.activity.iconBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    values.put("_icon", byteArrayOutputStream.toByteArray());
                    byteArrayOutputStream.close();
                    MainListLoader.putDiskBitmap(path, this.activity.iconBitmap, PrefSync.secretMode);
                } catch (Exception e) {
                }
            } else {
                // When no color was chosen, one is taken from DbBookQuick.getIconColor.
                if (this.activity.iconColor == 0) {
                    this.activity.iconColor = DbBookQuick.getIconColor();
                }
                values.put("_rsv4", Integer.valueOf(this.activity.iconColor));
            }
            DbUtil.insert(DbBookQuick.getInstance(this.activity.context).getWritableDatabase(), "DbBookQuick_table", values);
        }
        // View.post runs the runnable on the view's UI thread, where the views are touched and the
        // activity is finished.
        if (this.activity.urlEdit != null) {
            this.activity.urlEdit.post(new QuickAdd$32$1(this));
        }
    }
}
