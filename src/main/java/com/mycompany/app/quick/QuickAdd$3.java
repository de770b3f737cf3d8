/*
 * Resets the name and URL fields to their starting title and URL, then reloads the icon from those
 * values.
 */
package com.mycompany.app.quick;

import android.view.View;

class QuickAdd$3 implements View.OnClickListener {
    public final QuickAdd activity;

    public QuickAdd$3(QuickAdd quickAdd) {
        this.activity = quickAdd;
    }

    @Override
    public final void onClick(View view) {
        // Only nameEdit is null-checked here, although urlEdit is used as well.
        if (this.activity.nameEdit != null) {
            this.activity.nameEdit.setText(this.activity.initTitle);
            this.activity.urlEdit.setText(this.activity.initUrl);
            this.activity.loadIcon(18, this.activity.initUrl, this.activity.initTitle);
        }
    }
}
