package com.mycompany.app.main.image;

import android.content.DialogInterface;
import android.view.View;

import com.mycompany.app.main.MainApp;

/**
 * When the cropper's name dialog closes, saved or not, its controls come back and a new save can
 * start.
 */
class DownEditDismiss implements DialogInterface.OnDismissListener {
    public final MainImageCropper cropper;

    public DownEditDismiss(MainImageCropper cropper) {
        this.cropper = cropper;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        cropper.downEditDialog = null;
        cropper.saveRequested = false;
        MainApp.dialogShown = false;
        if (cropper.controlView != null) {
            cropper.controlView.setVisibility(View.VISIBLE);
        }
    }
}
