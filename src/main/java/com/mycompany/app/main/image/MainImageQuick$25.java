/*
 * Dismiss listener that sends every dismissal of its dialog, however it was triggered, to
 * dismissEditDialog on the activity.
 */
package com.mycompany.app.main.image;

import android.content.DialogInterface;

class MainImageQuick$25 implements DialogInterface.OnDismissListener {
    public final MainImageQuick activity;

    public MainImageQuick$25(MainImageQuick activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.dismissEditDialog();
    }
}
