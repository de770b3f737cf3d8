package com.mycompany.app.video;

import android.widget.PopupMenu;

class VideoActivity$85 implements Runnable {

    public final VideoActivity activity;

    public VideoActivity$85(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // langPopup is read when this runs, not when posted; null means nothing to show.
        PopupMenu menu = activity.langPopup;
        if (menu != null) {
            menu.show();
        }
    }
}
