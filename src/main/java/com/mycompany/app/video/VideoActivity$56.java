/*
 * Delayed check that shows a server-delay toast once a load has run for 5000 ms or more.
 */
package com.mycompany.app.video;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class VideoActivity$56 implements Runnable {
    public final VideoActivity activity;

    public VideoActivity$56(VideoActivity videoActivity) {
        activity = videoActivity;
    }

    @Override
    public final void run() {
        if (activity.context == null) {
            return;
        }
        // Zero means no timed load is pending. The reset below sets it to zero, so one load shows
        // the toast at most once.
        if (activity.loadStartTime == 0) {
            return;
        }
        if (System.currentTimeMillis() - activity.loadStartTime >= 5000) {
            activity.loadStartTime = 0;
            MainUtil.showToast(activity, R.string.server_delay);
        }
    }
}
