package com.mycompany.app.web;

import android.os.Handler;
import android.support.v4.media.StringSteps;

import com.mycompany.app.main.MainUri;
import com.mycompany.app.main.MainUtil;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

import java.io.File;

class WebViewActivity$666 implements Runnable {
    public final WebViewActivity activity;
    public final String url;
    public final String fileName;

    public WebViewActivity$666(WebViewActivity webViewActivity, String str, String str2) {
        this.activity = webViewActivity;
        this.url = str;
        this.fileName = str2;
    }

    @Override
    public void run() {
        if (this.activity.context == null) {
            return;
        }
        Md5FileNameGenerator generator = new Md5FileNameGenerator();
        // The name depends on the URL alone, so the same URL always maps to the same file and
        // later runs reuse it.
        String tail = generator.generate(this.url);
        String path = MainUtil.getDirPath(this.activity.context, ".page") + "/" + tail + ".mht";
        boolean result = true;
        // only fetch the page archive when it is not stored yet
        if (!new File(path).exists()) {
            result = MainUri.copyUri(this.activity.context, this.url, path, true, false);
        }
        // A file that already exists counts as success without any copy being made.
        String pageUrl = result ? StringSteps.join("file://", path) : "about:blank";
        Handler handler = this.activity.mainHandler;
        // With a null mainHandler the result is dropped and nothing is loaded.
        if (handler != null) {
            handler.post(new WebViewActivity$666$1(this, pageUrl, result));
        }
    }
}
