/*
 * Runs when an external downloader is chosen. It takes the pending path, source and extra values
 * from the scroller, clears them, and starts the download with the chosen package and class plus
 * the referer.
 */
package com.mycompany.app.image;

import com.mycompany.app.dialog.DialogSetDown;
import com.mycompany.app.main.MainUtil;

class ImageViewPageScroll$54 implements DialogSetDown.SetDownListener {
    public final ImageViewPageScroll pageScroll;

    public ImageViewPageScroll$54(ImageViewPageScroll pageScroll) {
        this.pageScroll = pageScroll;
    }

    @Override
    public final void onSetDown(String url, String pkg, String cls) {
        String downPath = this.pageScroll.setDownPath;
        String downSrc = this.pageScroll.setDownSrc;
        String downExtra = this.pageScroll.setDownExtra;
        // The fields are cleared before the download starts, so each stored request is used once.
        this.pageScroll.setDownPath = null;
        this.pageScroll.setDownSrc = null;
        this.pageScroll.setDownExtra = null;
        MainUtil.startDownload(this.pageScroll.activity, pkg, cls, downPath, this.pageScroll.mReferer, downSrc, downExtra);
    }
}
