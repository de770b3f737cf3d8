/*
 * Handles a picked color by closing the color dialog, dropping any bitmap icon in favor of the
 * chosen color, and redrawing the icon from the current name text.
 */
package com.mycompany.app.quick;

import com.mycompany.app.dialog.DialogQuickColor;
import com.mycompany.app.main.MainUtil;

class QuickAdd$30 implements DialogQuickColor.QuickColorListener {
    public final QuickAdd activity;

    public QuickAdd$30(QuickAdd quickAdd) {
        this.activity = quickAdd;
    }

    @Override
    public final void onColorPicked(int i) {
        this.activity.closeColorDialog();
        if (this.activity.iconView != null) {
            // With hasIconBitmap false, the name text watcher also redraws the color icon as the
            // user types.
            this.activity.hasIconBitmap = false;
            this.activity.iconBitmap = null;
            this.activity.iconColor = i;
            this.activity.updateIcon(MainUtil.getEditText(this.activity.nameEdit, true));
        }
    }
}
