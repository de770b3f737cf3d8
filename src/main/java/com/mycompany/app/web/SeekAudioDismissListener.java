/*
 * Dismissal hook for the seek-audio dialog. It leaves all cleanup to the activity's
 * dismissSeekAudio.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class SeekAudioDismissListener implements DialogInterface.OnDismissListener {

    public final WebViewActivity activity;

    public SeekAudioDismissListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.activity.dismissSeekAudio();
    }
}
