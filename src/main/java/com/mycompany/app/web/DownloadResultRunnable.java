/*
 * Hands an MhtCacheRunnable result back to the activity. It sets the URL to the given path, then
 * either loads the archive under the parent's name or shows a failure toast.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class DownloadResultRunnable implements Runnable {
    final MhtCacheRunnable parent;

    final String path;
    final boolean success;

    public DownloadResultRunnable(MhtCacheRunnable parent, String path, boolean success) {
        this.parent = parent;
        this.path = path;
        this.success = success;
    }

    @Override
    public void run() {
        WebViewActivity activity = parent.activity;
        // If the web view is already gone, neither the URL update nor the load happens.
        if (activity.webView == null) {
            return;
        }

        activity.updateUrl(path, null);
        if (success) {
            activity.webView.loadArchive(parent.name, path);
        } else {
            MainUtil.showToast(activity, R.string.fail);
        }
    }
}
