package com.mycompany.app.quick;

import android.view.View;

/**
 * The back button: closes the screen without saving.
 */
class QuickAdd$2 implements View.OnClickListener {
    public final QuickAdd owner;

    public QuickAdd$2(QuickAdd owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.finish();
    }
}
