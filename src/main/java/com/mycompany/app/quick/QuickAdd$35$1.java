/*
 * Click handler for one color choice: it closes the color dialog and, if the icon view still
 * exists, drops any image icon, stores the chosen color and redraws the icon from the current name
 * text.
 */
package com.mycompany.app.quick;

import android.view.View;

import com.mycompany.app.main.MainUtil;

class QuickAdd$35$1 implements View.OnClickListener {
    public final QuickAdd$35 parent;
    public final int color;

    public QuickAdd$35$1(QuickAdd$35 parent, int color) {
        this.parent = parent;
        this.color = color;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        QuickAdd quickAdd = this.parent.activity;
        quickAdd.closeColorDialog();
        // Without the icon view there is nothing to redraw, so the chosen color is not applied.
        if(quickAdd.iconView == null) {
            return;
        }
        quickAdd.hasIconImage = false;
        quickAdd.iconBitmap = null;
        quickAdd.iconColor = this.color;
        quickAdd.updateIcon(MainUtil.getEditText(quickAdd.nameEdit, true));
    }
}
