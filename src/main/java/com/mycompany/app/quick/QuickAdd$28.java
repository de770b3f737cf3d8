/*
 * Receives the icon fetched by DialogQuickIcon. A valid bitmap replaces the icon and resets
 * iconColor and the view's back colour to 0, as in QuickAdd$25. An invalid bitmap changes nothing,
 * so the current icon stays.
 */
package com.mycompany.app.quick;

import android.graphics.Bitmap;

import com.mycompany.app.dialog.DialogQuickIcon;
import com.mycompany.app.main.MainUtil;

class QuickAdd$28 implements DialogQuickIcon.QuickLoadListener {
    public final QuickAdd owner;

    public QuickAdd$28(QuickAdd owner) {
        this.owner = owner;
    }

    @Override
    public void onIconLoaded(Bitmap bitmap) {
        if (this.owner.iconView == null) {
            return;
        }

        if (MainUtil.isValidBitmap(bitmap)) {
            this.owner.hasIconBitmap = true;
            this.owner.iconBitmap = bitmap;
            this.owner.iconColor = 0;
            this.owner.iconView.setBackColor(0);
            this.owner.iconView.setImageBitmap(bitmap);
        }

    }
}
