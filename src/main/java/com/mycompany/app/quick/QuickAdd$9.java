package com.mycompany.app.quick;

import android.view.View;

class QuickAdd$9 implements View.OnFocusChangeListener {
    public final QuickAdd activity;

    public QuickAdd$9(QuickAdd quickAdd) {
        this.activity = quickAdd;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        // The focused path gets the highlight line color; QuickAdd$6 does the reverse.
        if (z && this.activity.nameEdit != null) {
            this.activity.nameEdit.setElineColor(-2434342);
            this.activity.urlEdit.setElineColor(-14784824);
        }
    }
}
