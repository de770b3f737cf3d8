package com.mycompany.app.compress;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Process-wide memory cache of the image viewer: lruCache holds page bitmaps by size and page
 * path, infoCache the size of each page once known, so that layouts can be set before a page is
 * decoded again.
 */
public class CompressCache {
    private static volatile CompressCache instance;

    public LruCache<String, Bitmap> lruCache;
    public LruCache<String, BitmapInfo> infoCache;

    /**
     * The size of a decoded page. orientation is the rotation in degrees the page was shown with.
     */
    public static class BitmapInfo {
        public int width;
        public int height;
        public int orientation;

        public BitmapInfo(int width, int height, int orientation) {
            this.width = width;
            this.height = height;
            this.orientation = orientation;
        }
    }

    public static CompressCache getInstance() {
        if (instance == null) {
            synchronized (CompressCache.class) {
                if (instance == null) {
                    instance = new CompressCache();
                }
            }
        }
        return instance;
    }

    private CompressCache() {
        // An eighth of the heap, counted in kilobytes.
        int maxSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        lruCache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return Math.max(1, value.getByteCount() / 1024);
            }
        };
        infoCache = new LruCache<>(2000);
    }
}
