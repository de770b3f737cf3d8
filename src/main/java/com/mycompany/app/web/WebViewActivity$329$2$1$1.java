/*
 * Removes the two stored image files whose paths come from MainUtil.getImagePath with false and
 * true. Each path is evicted from the image loader's memory cache before its file is deleted.
 * Every step runs in its own try block, so an exception on one path or step is printed and the
 * remaining steps still run.
 */
package com.mycompany.app.web;

import android.content.Context;
import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

class WebViewActivity$329$2$1$1 implements Runnable {
    public final WebViewActivity$329$2$1 parent;

    public WebViewActivity$329$2$1$1(WebViewActivity$329$2$1 $parent) {
        this.parent = $parent;
    }

    @Override
    public final void run() {
        // The runnable that queues this task returned early on a null context before queuing it.
        final Context ctx = this.parent.parent.parent.activity.context;

        // Both paths are fetched once and reused for eviction and deletion. A null or empty path
        // is skipped in every step, since TextUtils.isEmpty treats null as empty.
        String diskPath = MainUtil.getImagePath(ctx, false);
        String codePath = MainUtil.getImagePath(ctx, true);
        // drop cached bitmaps first, then the files
        if (!TextUtils.isEmpty(diskPath)) {
            try {
                MemoryCacheUtils.removeFromCache(diskPath, ImageLoader.getInstance().getMemoryCache());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(codePath)) {
            try {
                MemoryCacheUtils.removeFromCache(codePath, ImageLoader.getInstance().getMemoryCache());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(diskPath)) {
            try {
                MainUtil.deleteFile(ctx, diskPath);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(codePath)) {
            try {
                MainUtil.deleteFile(ctx, codePath);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
