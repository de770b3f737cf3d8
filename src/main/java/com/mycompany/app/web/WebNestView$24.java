package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.main.MainApp;

/**
 * The start of a page clean, posted on the view's thread by WebNestView.updateAds: unless a run is
 * on or no request is stored, it marks the run (mCleaning) and hands it to the app's executor
 * ($24$1), off the UI thread. A request stored while a run is on waits for that run's end.
 */
class WebNestView$24 implements Runnable {
    public final WebNestView webView;

    public WebNestView$24(WebNestView webView) {
        this.webView = webView;
    }

    @Override
    public final void run() {
        WebNestView view = this.webView;
        if (view.isClosed || view.mCleaning || TextUtils.isEmpty(view.mCleanUrl)) {
            return;
        }
        view.mCleaning = true;
        MainApp.runTask(view.getContext(), new WebNestView$24$1(this));
    }
}
