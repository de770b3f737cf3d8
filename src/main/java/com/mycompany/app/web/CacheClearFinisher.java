/*
 * Last link of the clear chain started from MenuItemListener, which runs CacheClearPoster, then
 * CacheClearTask, then this runnable on the UI thread. Each eviction and each delete sits in its
 * own try block that swallows exceptions, so one failure does not stop the remaining steps.
 */
package com.mycompany.app.web;

import android.content.Context;
import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSync;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

/**
 * Removes both stored images for PrefSync.secretMode, the false and true variants of getImagePath.
 */
class CacheClearFinisher implements Runnable {

    public final CacheClearTask owner;

    public CacheClearFinisher(CacheClearTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Reaches the app context through three owner links: CacheClearTask, then
        // CacheClearPoster, then MenuItemListener.
        Context context = owner.owner.owner.activity.appContext;
        // Both paths use the current PrefSync.secretMode and differ only in the last argument.
        String primary = MainUtil.getImagePath(context, PrefSync.secretMode, false);
        String secondary = MainUtil.getImagePath(context, PrefSync.secretMode, true);
        // Drop both images from the memory cache first, then remove them.
        if (!TextUtils.isEmpty(primary)) {
            try {
                // Each path is turned into a key with index 0, and that key is what gets removed
                // from the shared ImageLoader memory cache.
                String uriId = MemoryCacheUtils.a(0, primary);
                ImageLoader.getInstance().getMemoryCache().remove(uriId);
            } catch (Exception e) {
            }
        }
        if (!TextUtils.isEmpty(secondary)) {
            try {
                String uriId = MemoryCacheUtils.a(0, secondary);
                ImageLoader.getInstance().getMemoryCache().remove(uriId);
            } catch (Exception e) {
            }
        }
        // Null or empty paths are skipped, so a variant with no stored image needs no file access.
        if (!TextUtils.isEmpty(primary)) {
            try {
                MainUtil.deleteFile(context, primary);
            } catch (Exception e) {
            }
        }
        if (!TextUtils.isEmpty(secondary)) {
            try {
                MainUtil.deleteFile(context, secondary);
            } catch (Exception e) {
            }
        }
    }
}
