/*
 * Delayed play/pause action. For an unsupported video it shows a toast; otherwise it toggles
 * playback. In both cases it then refreshes the controls.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class WebVideoFull$9$1 implements Runnable {
    public final WebVideoFull$9 clickListener;

    public WebVideoFull$9$1(WebVideoFull$9 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void run() {
        if (this.clickListener.owner.videoUnsupported) {
            MainUtil.showToast(this.clickListener.owner.activity, R.string.not_support_video);
        } else {
            WebVideoFull.togglePlayback(this.clickListener.owner);
        }
        WebVideoFull.refreshControls(this.clickListener.owner);
    }
}
