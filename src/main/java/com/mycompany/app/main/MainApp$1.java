/*
 * Startup work for MainApp. It sets the locale fields, loads preferences, and clears the image and
 * compression caches when the cache directory looks missing or empty. It then initialises data,
 * tries to load the native library, and runs a preference sync when sync is on. If
 * MainApp.checkStart returns true the run ends there. Otherwise MainApp$1$1 is posted to a handler
 * on the main looper.
 */
package com.mycompany.app.main;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import com.mycompany.app.compress.CompressCache;
import com.mycompany.app.pref.PrefSync;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.Locale;

class MainApp$1 implements Runnable {
    public final MainApp app;

    public MainApp$1(MainApp app) {
        this.app = app;
    }

    @Override
    public final void run() {
        final Context context = app.getApplicationContext();

        // 앱 언어 확인
        LocaleListCompat locales = AppCompatDelegate.getApplicationLocales();
        Locale locale;
        // Only the first entry of the application locale list is used. A null or empty list leaves
        // both appLocale and userLocale null.
        if (locales != null && !locales.isEmpty()) {
            locale = locales.get(0);
        } else {
            locale = null;
        }
        MainApp.appLocale = locale;
        MainApp.userLocale = locale;
        MainApp.updateLocale();
        MainApp.initPref(context);

        // 캐시 폴더 확인
        File mCacheFile = context.getCacheDir();
        // Clearing covers the image loader's memory and disk caches and the CompressCache LRU
        // cache. A failing disk clear is ignored.
        if (mCacheFile == null || !mCacheFile.exists() || mCacheFile.length() == 0) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.clearMemoryCache();

            imageLoader = ImageLoader.getInstance();
            try {
                imageLoader.clearDiskCache();
            } catch (Exception e) {
                // 무시
            }

            CompressCache cache = CompressCache.getInstance();
            if (cache.lruCache != null) {
                cache.lruCache.evictAll();
            }
        }
        MainApp.initData(context);

        try {
            // mLibLoaded is set only on success. A load error leaves the flag as it was and
            // startup continues.
            System.loadLibrary("myutil");
            MainApp.mLibLoaded = true;
        } catch (UnsatisfiedLinkError | Exception e) {
            // 무시
        }

        // 설정 동기화
        if (MainUtil.isSyncOn()) {
            MainUtil.runPrefSync(context, PrefSync.syncItem, false);
        }

        if (MainApp.checkStart(app, context, true)) {
            return;
        }

        try {
            // If creating the handler or posting fails, the error is ignored and MainApp$1$1 does
            // not run.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new MainApp$1$1(this));
        } catch (Exception e) {
            // 무시
        }
    }
}
