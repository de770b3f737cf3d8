package com.mycompany.app.web;

import android.os.Handler;

import com.mycompany.app.main.MainUri;
import com.mycompany.app.main.MainUtil;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

import java.io.File;

class MhtCacheRunnable implements Runnable {
    final WebViewActivity activity;

    final String url;
    final String name;

    public MhtCacheRunnable(WebViewActivity activity, String url, String name) {
        this.activity = activity;
        this.url = url;
        this.name = name;
    }

    @Override
    public void run() {
        // Without a context no directory can be resolved, so nothing is copied and no result is
        // posted.
        if (activity.context == null) {
            return;
        }

        // Pages are cached as MHT files named by the MD5 of their URL
        Md5FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();
        // This local name shadows the field; DownloadResultRunnable later reads the field, not
        // this hash.
        String name = fileNameGenerator.generate(url);
        String downPath = MainUtil.getDirPath(activity.context, ".page");
        String mhtPath = downPath + "/" + name + ".mht";
        boolean success = true;

        // An existing file counts as success without a copy, so a page that is already cached is
        // reused as it is.
        if (!new File(mhtPath).exists()) {
            success = MainUri.copyUri(activity.context, url, mhtPath, true, false);
        }

        String path;
        if (success) {
            path = "file://" + mhtPath;
        } else {
            path = "about:blank";
        }
        Handler handler = activity.mainHandler;
        // With no main handler the result is dropped and the activity is never told.
        if (handler != null) {
            handler.post(new DownloadResultRunnable(this, path, success));
        }
    }
}
