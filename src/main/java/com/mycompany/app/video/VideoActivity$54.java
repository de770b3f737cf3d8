/*
 * Dismiss listener that forwards each dismissal to the activity's closeDialog, so a dialog closed
 * by any means takes that path.
 */
package com.mycompany.app.video;

import android.content.DialogInterface;

class VideoActivity$54 implements DialogInterface.OnDismissListener {
    public final VideoActivity activity;

    public VideoActivity$54(VideoActivity videoActivity) {
        activity = videoActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        activity.closeDialog();
    }
}
