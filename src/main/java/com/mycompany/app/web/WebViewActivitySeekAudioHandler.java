/*
 * Applies an up-view position chosen in the seek dialog. Position editing always ends. If the up
 * view exists and the value changed, the value is stored in PrefZone and in preferences, and the
 * view is removed and re-added. The view is then shown.
 */
package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogSeekAudio;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefZone;

class WebViewActivitySeekAudioHandler implements DialogSeekAudio.DialogSeekListener {
    public final WebViewActivity activity;

    public WebViewActivitySeekAudioHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // DialogSeekAudio.DialogSeekListener
    public void onVolumeChanged(int value) {
        activity.mUpPosEditing = false;
        if (activity.mUpView == null) {
            return;
        }
        if (PrefZone.mShowUpPos != value) {
            PrefZone.mShowUpPos = value;
            PrefSet.setInt(activity.mContext, 15, value, "mShowUpPos");
            // Removing and re-adding is how the view takes the new position; an unchanged value
            // skips both steps.
            activity.removeUpView();
            activity.addUpView();
        }
        activity.showUpView();
    }
}
