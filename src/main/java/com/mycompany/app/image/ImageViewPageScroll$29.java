package com.mycompany.app.image;

import android.text.TextUtils;

import com.mycompany.app.web.WebLoadWrap;

/**
 * Hands the pending urls to the two web loaders, creating each loader on first use.
 */
class ImageViewPageScroll$29 implements Runnable {
    public final ImageViewPageScroll scroll;

    public ImageViewPageScroll$29(ImageViewPageScroll scroll) {
        this.scroll = scroll;
    }

    @Override
    public final void run() {
        ImageViewPageScroll scroll = this.scroll;
        String str = scroll.url1;
        int i = scroll.urlIndex;
        String str2 = scroll.url2;
        int i2 = scroll.url2Index;
        // The urls are cleared before loading so a later run does not load them again. The indexes
        // are copied but not reset.
        scroll.url1 = null;
        scroll.url2 = null;
        // A null or empty url leaves its loader untouched.
        if (!TextUtils.isEmpty(str)) {
            WebLoadWrap webLoad = scroll.webLoader;
            if (webLoad == null) {
                scroll.webLoader = WebLoadWrap.create(scroll.loadMode, scroll.activity, scroll.frame, str, i, true, new ImageViewPageScroll$30(scroll));
            } else {
                webLoad.load(i, str);
            }
        }
        if (!TextUtils.isEmpty(str2)) {
            WebLoadWrap webLoadSecond = scroll.webLoadSecond;
            if (webLoadSecond == null) {
                scroll.webLoadSecond = WebLoadWrap.create(scroll.loadMode, scroll.activity, scroll.frame, str2, i2, false, new ImageViewPageScroll$31(scroll));
            } else {
                webLoadSecond.load(i2, str2);
            }
        }
    }
}
