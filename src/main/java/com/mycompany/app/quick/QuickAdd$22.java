/*
 * Retries the quick list from its root (null folder), passing false for sync and true for the last
 * flag, where setup passed isSync and false.
 */
package com.mycompany.app.quick;

import android.view.View;

class QuickAdd$22 implements View.OnClickListener {
    public final QuickAdd owner;

    public QuickAdd$22(QuickAdd owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.loadQuickList(null, false, true);
    }
}
