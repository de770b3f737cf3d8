/*
 * Dismiss listener that runs closeColorDialog, the same cleanup the color-picked handler runs
 * first.
 */
package com.mycompany.app.quick;

import android.content.DialogInterface;

class QuickAdd$31 implements DialogInterface.OnDismissListener {
    public final QuickAdd activity;

    public QuickAdd$31(QuickAdd quickAdd) {
        this.activity = quickAdd;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.closeColorDialog();
    }
}
