/*
 * Takes the page URLs left pending on scroll and hands each one to a web loader. The loader is
 * created on first use and reused afterwards. The first slot uses webLoader with listener $30 and
 * flag true, and the second uses webLoadSecond with $31 and flag false.
 */
package com.mycompany.app.image;

import android.text.TextUtils;

import com.mycompany.app.web.WebLoadWrap;

class ImageViewPageScroll$29 implements Runnable {
    public final ImageViewPageScroll scroll;

    public ImageViewPageScroll$29(ImageViewPageScroll scroll) {
        this.scroll = scroll;
    }

    @Override
    public final void run() {
        ImageViewPageScroll scroll = this.scroll;
        String url1 = scroll.url1;
        int urlIndex = scroll.urlIndex;
        String url2 = scroll.url2;
        int url2Index = scroll.url2Index;
        // The fields are copied into locals and then cleared, so a later run without fresh values
        // loads nothing again.
        scroll.url1 = null;
        scroll.url2 = null;
        // A null or empty URL skips its slot, so either loader can run alone.
        if (!TextUtils.isEmpty(url1)) {
            WebLoadWrap webLoad = scroll.webLoader;
            if (webLoad == null) {
                scroll.webLoader = WebLoadWrap.create(scroll.loadMode, scroll.activity, scroll.frame, url1, urlIndex, true, new ImageViewPageScroll$30(scroll));
            } else {
                webLoad.load(urlIndex, url1);
            }
        }
        if (!TextUtils.isEmpty(url2)) {
            WebLoadWrap webLoadSecond = scroll.webLoadSecond;
            if (webLoadSecond == null) {
                scroll.webLoadSecond = WebLoadWrap.create(scroll.loadMode, scroll.activity, scroll.frame, url2, url2Index, false, new ImageViewPageScroll$31(scroll));
            } else {
                webLoadSecond.load(url2Index, url2);
            }
        }
    }
}
