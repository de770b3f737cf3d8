package com.mycompany.app.image;

import com.mycompany.app.dialog.DialogSetDown;
import com.mycompany.app.main.MainUtil;

class ImageViewListHori$49 implements DialogSetDown.SetDownListener {
    public final ImageViewListHori this$0;

    public ImageViewListHori$49(ImageViewListHori this$02) {
        this.this$0 = this$02;
    }

    @Override
    public final void onSetDown(String fileName, String fileUrl, String read_url) {
        // The pending name, path and url are read and then cleared before the download starts, so
        // a later apply cannot pick up stale values.
        String downName = this.this$0.setDownName;
        String downPath = this.this$0.setDownPath;
        String downUrl = this.this$0.setDownUrl;
        this.this$0.setDownName = null;
        this.this$0.setDownPath = null;
        this.this$0.setDownUrl = null;
        MainUtil.startDownload(this.this$0.activity, fileUrl, read_url, downName, this.this$0.pageTitle, downPath, downUrl);
    }
}
