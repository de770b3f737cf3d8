/*
 * Apply-button click handler that starts at most one save at a time.
 */
package com.mycompany.app.quick;

import android.view.View;

class QuickAdd$4 implements View.OnClickListener {
    public final QuickAdd activity;

    public QuickAdd$4(QuickAdd quickAdd) {
        this.activity = quickAdd;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.applyButton != null) {
            // The saving flag blocks repeat clicks; in this code it is only reset when a duplicate
            // is found, and posting runs saveItem after this click returns.
            if (!this.activity.saving) {
                this.activity.saving = true;
                this.activity.applyButton.post(new QuickAdd$4$1(this));
            }
        }
    }
}
