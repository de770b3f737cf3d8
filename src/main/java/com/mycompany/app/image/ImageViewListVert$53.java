package com.mycompany.app.image;

import com.mycompany.app.dialog.DialogSetDown;
import com.mycompany.app.main.MainUtil;

class ImageViewListVert$53 implements DialogSetDown.SetDownListener {
    public final ImageViewListVert this$0;

    public ImageViewListVert$53(ImageViewListVert this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onSetDown(String url, String newUrl, String newName) {
        // Path, mime and referer are read once and then cleared, so a later set-down never picks
        // up values from this one.
        String path = this.this$0.setDownPath;
        String mime = this.this$0.setDownMime;
        String referer = this.this$0.setDownReferer;
        this.this$0.setDownPath = null;
        this.this$0.setDownMime = null;
        this.this$0.setDownReferer = null;
        MainUtil.startDownload(this.this$0.activity, newUrl, newName, path, this.this$0.baseUrl, mime, referer);
    }
}
