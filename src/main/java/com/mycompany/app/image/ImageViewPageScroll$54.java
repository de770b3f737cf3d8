package com.mycompany.app.image;

import com.mycompany.app.dialog.DialogSetDown;
import com.mycompany.app.main.MainUtil;

class ImageViewPageScroll$54 implements DialogSetDown.SetDownListener {
    public final ImageViewPageScroll pageScroll;

    public ImageViewPageScroll$54(ImageViewPageScroll imageViewPageScroll) {
        this.pageScroll = imageViewPageScroll;
    }

    @Override
    public final void onSetDown(String str, String str2, String str3) {
        // The pending save fields are read and then cleared before the download starts, so each is
        // used once. The first argument is not used.
        String str4 = this.pageScroll.setDownPath;
        String str5 = this.pageScroll.setDownSrc;
        String str6 = this.pageScroll.setDownExtra;
        this.pageScroll.setDownPath = null;
        this.pageScroll.setDownSrc = null;
        this.pageScroll.setDownExtra = null;
        MainUtil.startDownload(this.pageScroll.activity, str2, str3, str4, this.pageScroll.mReferer, str5, str6);
    }
}
