/*
 * When the name field gains focus, it gets the highlight underline color and the URL field gets
 * the other color; QuickAdd$9 applies the reverse pair.
 */
package com.mycompany.app.quick;

import android.view.View;

class QuickAdd$6 implements View.OnFocusChangeListener {
    public final QuickAdd activity;

    public QuickAdd$6(QuickAdd activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && this.activity.nameEdit != null) {
            this.activity.nameEdit.setElineColor(-14784824);
            this.activity.urlEdit.setElineColor(-2434342);
        }
    }
}
