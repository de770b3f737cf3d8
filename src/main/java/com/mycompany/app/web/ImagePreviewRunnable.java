package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefWeb;

class ImagePreviewRunnable implements Runnable {
    public final WebViewActivity activity;

    public ImagePreviewRunnable(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.E2 == null) {
            return;
        }
        // When isNotiGranted is false, the PrefWeb value is stored as true before G7(true).
        // Otherwise G7(false) runs with nothing stored.
        if (!MainUtil.isNotiGranted()) {
            PrefWeb.setNotiAsked(activity.f1, true);
            activity.G7(true);
        } else{
            activity.G7(false);
        }
    }
}
