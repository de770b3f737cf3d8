/*
 * Saves the current page as an MHT archive in the app's ".page" folder, named by the MD5 hash of
 * its URL. An existing file for the same URL is reused. It then posts to the main handler to
 * repoint currentUrl and run WebViewActivity$224$1.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

import java.io.File;

class WebViewActivity$224 implements Runnable {
    public final WebViewActivity activity;
    public WebViewActivity$224(WebViewActivity self) {
        activity = self;
    }

    @Override
    public void run() {
        if (activity.context == null) {
            return;
        }

        // 페이지 저장 시작
        Md5FileNameGenerator nameGenerator = new Md5FileNameGenerator();
        String hashName = nameGenerator.generate(activity.currentUrl);
        final String outputPath = MainUtil.getDirPath(activity.context, ".page")
                + "/" + hashName + ".mht";
        boolean success = false;
        // A file already at the path counts as success without saving again, so repeat saves of
        // one URL reuse the archive.
        if (new File(outputPath).exists()) {
            success = true;
        } else {
            success = MainUtil.savePage(activity.context, activity.currentUrl, outputPath);
        }
        // 페이지 저장 종료

        final String newUrl;
        if (success) {
            // mCurrentUrl is rewritten on the UI thread, just before the posted step reads it.
            newUrl = "file://" + outputPath;
        } else {
            // On failure the page is pointed at about:blank.
            newUrl = "about:blank";
        }
        final boolean finalSuccess = success;
        if (activity.mainHandler == null) {
            return;
        }
        activity.mainHandler.post(() -> {
            activity.currentUrl = newUrl;
            // Inside the lambda, this is the WebViewActivity$224 instance, from which the
            // follow-up step reads the activity. The step runs inline, after currentUrl is set.
            new WebViewActivity$224$1(this, finalSuccess).run();
        });
    }
}
