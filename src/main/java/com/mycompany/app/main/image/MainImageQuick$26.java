/*
 * When the bottom dialog closes, this makes the button bar visible again after $28 hid it and
 * releases the dialogs. If the bar is already null, nothing happens, and releaseDialogs is skipped
 * as well.
 */
package com.mycompany.app.main.image;

import android.content.DialogInterface;
import android.view.View;

class MainImageQuick$26 implements DialogInterface.OnDismissListener {
    public final MainImageQuick activity;

    public MainImageQuick$26(MainImageQuick activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        MainImageQuick activity = this.activity;
        View buttonView = activity.buttonBar;
        if (buttonView == null) {
            return;
        }
        buttonView.setVisibility(View.VISIBLE);
        activity.releaseDialogs();
    }
}
