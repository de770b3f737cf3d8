package com.mycompany.app.web;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.main.image.MainImagePreview;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.pref.PrefWeb;

import java.io.File;

/**
 * Init Runnable that loads the native library if needed, sets up MainApp's config, colors and
 * resources, and then sets mInitDone. If mainView exists, it posts the layout build and, when a
 * preview image file is pending and present, posts WebViewActivity$60. It then runs the start
 * check when that pref is on, and runs the init tasks behind the mInitRunning flag.
 */
class WebViewActivity$58 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$58(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!MainApp.mLibLoaded) {
            try {
                System.loadLibrary("myutil");
                MainApp.mLibLoaded = true;
            } catch (UnsatisfiedLinkError e) {
            } catch (Exception e2) {
            }
        }
        Context applicationContext = this.activity.context;
        Resources resources = this.activity.getResources();
        MainApp.initConfig(applicationContext);
        MainApp.initColors(applicationContext);
        MainApp.initResources(applicationContext, resources);
        // mInitDone is set only after all three init calls return, so code reading it finds
        // config, colors and resources ready.
        MainApp.mInitDone = true;
        // Without mainView none of the later steps run, including the start check and the init
        // tasks.
        if (this.activity.mainView != null) {
            this.activity.mainView.post(new WebViewActivity$58$1(this));
            if (MainImagePreview.mImagePending) {
                // The pending flag is cleared before the file check, so an empty path or missing
                // file drops the request instead of retrying it.
                MainImagePreview.mImagePending = false;
                String path = MainUtil.getImagePath(this.activity.context, PrefSync.secretMode, false);
                if (!TextUtils.isEmpty(path) && new File(path).exists() && this.activity.mainView != null) {
                    this.activity.mainView.post(new WebViewActivity$60(this.activity));
                }
            }
            if (PrefWeb.mStartCheck) {
                WebViewActivity.runStartCheck(this.activity);
            }
            // guard against running the init tasks twice at once
            if (!this.activity.mInitRunning) {
                this.activity.mInitRunning = true;
                this.activity.runInitTasks();
                this.activity.mInitRunning = false;
            }
        }
    }
}
