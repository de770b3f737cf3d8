package com.mycompany.app.web;

import com.mycompany.app.pref.PrefAlbum;

/**
 * Second stage of the style pass. It reads the apply flags set by StyleUpdateTask and resets or
 * refreshes style and album state. It then hands the zoom flags to a posted TextZoomTask.
 */
class StyleApplyTask implements Runnable {
    public final WebViewActivity activity;

    public StyleApplyTask(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void run() {
        boolean refresh = this.activity.applyRefresh;
        boolean option = this.activity.applyOption;
        boolean extra = this.activity.applyExtra;
        boolean reset = this.activity.applyReset;
        // With no web view the pass ends here and styleTask is cleared.
        if (this.activity.webView == null) {
            this.activity.styleTask = null;
            return;
        }
        // Without reset, the style is reapplied only when refresh is set.
        if (!reset) {
            if (refresh) {
                this.activity.setStyle(this.activity.getStyle());
            }
        } else if (this.activity.albumOpen) {
            this.activity.reloadAlbum(refresh);
        } else {
            // Clears all album state; albumShown is kept unless album mode is 0.
            this.activity.albumPos = 0;
            this.activity.albumLoaded = false;
            this.activity.albumLoading = false;
            this.activity.albumDone = false;
            this.activity.albumList = null;
            this.activity.albumItem = null;
            this.activity.albumOpen = false;
            if (PrefAlbum.mAlbumMode == 0) {
                this.activity.albumShown = false;
            }
            this.activity.applyStyle(refresh);
        }
        this.activity.updateStyle();
        // TextZoomTask reads these fields rather than taking arguments.
        this.activity.zoomRefresh = refresh;
        this.activity.zoomOption = option;
        this.activity.zoomExtra = extra;
        if (this.activity.rootView == null) {
            return;
        }
        this.activity.rootView.post(new TextZoomTask(this.activity));
    }
}
