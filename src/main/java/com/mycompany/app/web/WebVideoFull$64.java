/*
 * Dismiss listener for the audio dialog that hands control to the owner's onAudioDialogDismissed.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class WebVideoFull$64 implements DialogInterface.OnDismissListener {
    public final WebVideoFull owner;

    public WebVideoFull$64(WebVideoFull webVideoFull) {
        this.owner = webVideoFull;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.owner.onAudioDialogDismissed();
    }
}
