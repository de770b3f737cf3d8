/*
 * Saves the current page as an MHT archive, reusing one already on disk. It then hands the result
 * to PageCacheResultTask through the activity handler.
 */
package com.mycompany.app.web;

import android.support.v4.media.StringSteps;

import com.mycompany.app.main.MainUtil;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

import java.io.File;

class PageCacheTask implements Runnable {
    public final WebViewActivity activity;

    public PageCacheTask(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void run() {
        if (this.activity.context == null) {
            return;
        }
        boolean saved;
        // The file name is the MD5 name of pageUrl, so each url maps to one archive under the
        // ".page" directory. A second save of the same url finds the existing file.
        String name = new Md5FileNameGenerator().generate(this.activity.pageUrl);
        String path = MainUtil.getDirPath(this.activity.context, ".page") + "/" + name + ".mht";
        if (new File(path).exists()) {
            saved = true;
        } else {
            saved = MainUtil.savePage(this.activity.context, this.activity.pageUrl, path);
        }
        final String url = saved ? StringSteps.join("file://", path) : "about:blank";
        // pageUrl changes on the UI thread, just before the result task. With no handler, the
        // result task never runs.
        if (this.activity.handler == null) {
            return;
        }
        this.activity.handler.post(() -> {
            this.activity.pageUrl = url;
            new PageCacheResultTask(this, saved).run();
        });
    }
}
