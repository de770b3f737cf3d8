/*
 * Runnable that finishes a page save on the main thread. It records the file path as the page URL,
 * then either loads the saved page or shows a failure toast.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class WebViewActivity$662$1 implements Runnable {
    public final WebViewActivity$662 task;
    public final String filePath;
    public final boolean complete;

    public WebViewActivity$662$1(WebViewActivity$662 task, String filePath, boolean complete) {
        this.task = task;
        this.filePath = filePath;
        this.complete = complete;
    }

    @Override
    public final void run() {
        // Does nothing if the web view is gone.
        if (task.activity.webView == null) {
            return;
        }
        // The URL is set before the outcome is checked, so it changes even on failure.
        task.activity.setPageUrl(filePath, null);
        if (complete) {
            // Opens the saved file using the task's file name.
            task.activity.webView.loadSavedPage(task.fileName, filePath);
        } else {
            MainUtil.showToast(task.activity, R.string.fail);
        }
    }
}
