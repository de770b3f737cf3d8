package com.mycompany.app.quick;

import android.view.View;

class QuickAdd$6 implements View.OnFocusChangeListener {
    public final QuickAdd activity;

    public QuickAdd$6(QuickAdd quickAdd) {
        this.activity = quickAdd;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        // The focused title gets the highlight line color; QuickAdd$9 swaps these colors.
        if (z && this.activity.titleEdit != null) {
            this.activity.titleEdit.setElineColor(-14784824);
            this.activity.pathEdit.setElineColor(-2434342);
        }
    }
}
