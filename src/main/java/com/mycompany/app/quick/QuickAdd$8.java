/*
 * Clear-button handler that empties the name field, hides the keyboard and, when no bitmap icon is
 * set, redraws the icon with no title.
 */
package com.mycompany.app.quick;

import android.view.View;

import com.mycompany.app.main.MainUtil;

class QuickAdd$8 implements View.OnClickListener {
    public final QuickAdd activity;

    public QuickAdd$8(QuickAdd quickAdd) {
        this.activity = quickAdd;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.nameEdit != null) {
            this.activity.nameEdit.setText(null);
            MainUtil.hideKeyboard(this.activity.nameEdit);
            // Passing null matches what the text watcher passes for empty text.
            if (!this.activity.hasIconBitmap) {
                this.activity.updateIcon(null);
            }
        }
    }
}
