/*
 * Save step that inserts the quick item into DbBookQuick_table unless its path is already stored,
 * then posts QuickAdd$36$1 to finish on the UI thread. It reads savePath and saveName and leaves
 * alreadyAdded, quickOrder and iconColor on the activity for that follow-up to read.
 */
package com.mycompany.app.quick;

import android.content.ContentValues;
import android.graphics.Bitmap;

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookQuick;
import com.mycompany.app.main.MainListLoader;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSync;

import java.io.ByteArrayOutputStream;

class QuickAdd$36 implements Runnable {
    public final QuickAdd this$0;

    public QuickAdd$36(QuickAdd this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void run() {
        String path = this.this$0.savePath;
        String name = this.this$0.saveName;
        this.this$0.alreadyAdded = DbBookQuick.hasPath(this.this$0.context, path);
        // A duplicate path skips the insert entirely, and alreadyAdded tells the follow-up to show
        // the toast instead.
        if (!this.this$0.alreadyAdded && this.this$0.context != null) {
            this.this$0.quickOrder = DbBookQuick.getNextOrder(this.this$0.context);
            // LayoutSteps.newContentValues returns the ContentValues with the _path and _title pairs, which the puts
            // below add to.
            ContentValues cv = LayoutSteps.newContentValues("_path", path, "_title", name);
            cv.put("_order", Integer.valueOf(this.this$0.quickOrder));
            cv.put("_secret", Integer.valueOf(PrefSync.secretMode ? 1 : 0));
            // A valid bitmap wins over any chosen colour: it is stored as PNG bytes in _icon and
            // iconColor is forced to 0. If compressing or saveIcon throws, the error is printed
            // and the row is still inserted.
            if (MainUtil.isValidBitmap(this.this$0.iconBitmap)) {
                this.this$0.iconColor = 0;
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    this.this$0.iconBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    cv.put("_icon", out.toByteArray());
                    out.close();
                    MainListLoader.saveIcon(path, this.this$0.iconBitmap, PrefSync.secretMode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // With no colour picked, the default colour is stored in _rsv4; for example,
                // iconColor 0 becomes DbBookQuick.getIconColor().
                if (this.this$0.iconColor == 0) {
                    this.this$0.iconColor = DbBookQuick.getIconColor();
                }
                cv.put("_rsv4", Integer.valueOf(this.this$0.iconColor));
            }
            DbUtil.insert(DbBookQuick.getInstance(this.this$0.context).getWritableDatabase(), "DbBookQuick_table", cv);
        }
        if (this.this$0.nameEdit != null) {
            this.this$0.nameEdit.post(new QuickAdd$36$1(this));
        }
    }
}
