/*
 * Receives the result of an icon load for the entry. A valid bitmap becomes the icon, and
 * hasIconBitmap, iconBitmap and iconColor are updated together. A failed load or an invalid bitmap
 * clears the bitmap and falls back to updateIcon, which is given the current name text.
 */
package com.mycompany.app.quick;

import android.graphics.Bitmap;
import android.view.View;

import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListLoader;
import com.mycompany.app.main.MainUtil;

class QuickAdd$25 implements MainListLoader.ListLoadListener {
    public final QuickAdd owner;

    public QuickAdd$25(QuickAdd owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadFailed(MainItem.ChildItem item, View view) {
        this.owner.hasIconBitmap = false;
        this.owner.iconBitmap = null;
        this.owner.updateIcon(MainUtil.getEditText(this.owner.nameEdit, true));
    }

    @Override
    public void onLoadComplete(MainItem.ChildItem item, View view, Bitmap bitmap) {
        if (this.owner.iconView == null) {
            return;
        }

        // An invalid bitmap is handled like a failure, so the icon never shows an unusable image.
        if (MainUtil.isValidBitmap(bitmap)) {
            this.owner.hasIconBitmap = true;
            this.owner.iconBitmap = bitmap;
            // iconColor and the view's back colour are reset to 0 so no chosen colour remains
            // behind the loaded image.
            this.owner.iconColor = 0;
            this.owner.iconView.setBackColor(0);
            this.owner.iconView.setImageBitmap(bitmap);
        } else {
            this.owner.hasIconBitmap = false;
            this.owner.iconBitmap = null;
            this.owner.updateIcon(MainUtil.getEditText(this.owner.nameEdit, true));
        }

    }
}
