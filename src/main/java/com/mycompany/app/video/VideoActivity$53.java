/*
 * Dismiss listener that forwards each dismissal to dismissGuideDialog, the same call the guide's
 * apply button makes.
 */
package com.mycompany.app.video;

import android.content.DialogInterface;

class VideoActivity$53 implements DialogInterface.OnDismissListener {
    public final VideoActivity activity;

    public VideoActivity$53(VideoActivity videoActivity) {
        activity = videoActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        activity.dismissGuideDialog();
    }
}
