/*
 * Dismiss listener for the brightness dialog that calls the owner's onBrightnessDialogDismissed.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class WebVideoFull$67 implements DialogInterface.OnDismissListener {
    public final WebVideoFull owner;

    public WebVideoFull$67(WebVideoFull webVideoFull) {
        this.owner = webVideoFull;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.owner.onBrightnessDialogDismissed();
    }
}
