package com.mycompany.app.video;

import android.widget.PopupMenu;

class VideoActivity$84 implements PopupMenu.OnDismissListener {

    public final VideoActivity activity;

    public VideoActivity$84(VideoActivity activity) {
        this.activity = activity;
    }

    /**
     * However the language popup is dismissed, cleanup goes through closeLangPopup.
     */
    @Override
    public final void onDismiss(PopupMenu menu) {
        activity.closeLangPopup();
    }
}
