/*
 * When the URL field gains focus, swaps the underline colors so the URL field gets the color
 * QuickAdd$6 gives the name field.
 */
package com.mycompany.app.quick;

import android.view.View;

class QuickAdd$9 implements View.OnFocusChangeListener {
    public final QuickAdd activity;

    public QuickAdd$9(QuickAdd activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && this.activity.nameEdit != null) {
            this.activity.nameEdit.setElineColor(-2434342);
            this.activity.urlEdit.setElineColor(-14784824);
        }
    }
}
