package com.mycompany.app.image;

import android.content.DialogInterface;

import com.mycompany.app.dialog.DialogCapture;
import com.mycompany.app.main.MainUtil;

/**
 * The capture dialog that ImageViewListVert$45$1 opened was dismissed: it is let go and the
 * loading cover set before it opened is taken away.
 */
class ImageViewListVert$45$1$1 implements DialogInterface.OnDismissListener {
    public final ImageViewListVert$45$1 parent;

    public ImageViewListVert$45$1$1(ImageViewListVert$45$1 parent) {
        this.parent = parent;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        ImageViewListVert owner = parent.parent.owner;
        DialogCapture capture = owner.captureDialog;
        owner.captureDialog = null;
        if (capture != null && capture != dialog) {
            capture.dismiss();
        }
        owner.setLoading(false);
        MainUtil.setDialogMode(owner.activity, false);
    }
}
