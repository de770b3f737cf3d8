/*
 * Turns the download result stored on the activity into a snackbar. An empty path means failure,
 * code 5 an invalid URL, code 4 a retryable failure, and anything else success with open and list
 * actions. Each branch installs a listener that later reads the snack fields set here.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MySnackbar;

// Shows the result of a download in a snackbar.
class WebViewDownloadResultRunnable implements Runnable {
    public final WebViewActivity activity;

    public WebViewDownloadResultRunnable(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        long downId = activity.downResultId;
        int code = activity.downResultCode;
        String path = activity.downResultPath;
        String mime = activity.downResultMime;
        int type = activity.downResultType;
        // Path and mime are cleared as soon as they are read, even when no snackbar can be shown,
        // so the same result is not shown twice.
        activity.downResultPath = null;
        activity.downResultMime = null;
        if (activity.webCoord == null) {
            return;
        }

        activity.dismissSnackbar();
        activity.snackbar = new MySnackbar(activity);
        activity.snackbar.setAppBarView(activity.appBar);
        // The empty-path test comes first, so a missing path reports failure whatever the code;
        // type 1 picks the save message, any other type the server error.
        if (TextUtils.isEmpty(path)) {
            int msgRes = type == 1 ? R.string.save_fail : R.string.server_error;
            // While a custom view is shown, every branch sets dialogShown before showing and
            // resets the system UI after.
            if (activity.customView != null) {
                MainApp.dialogShown = true;
            }
            activity.snackbar.show(
                    activity.webCoord, msgRes, new WebViewFailSnackbarListener(this));
            if (activity.customView != null) {
                MainUtil.setSystemUi(activity, false);
            }
            return;
        } else if (code == 5) {
            if (activity.webView != null) {
                activity.webView.removeDownUrl(path);
            }
            if (activity.customView != null) {
                MainApp.dialogShown = true;
            }
            activity.snackbar.show(
                    activity.webCoord, R.string.invalid_url, new WebViewFailSnackbarListener(this));
            if (activity.customView != null) {
                MainUtil.setSystemUi(activity, false);
            }
            return;
        } else if (code == 4) {
            if (activity.webView != null) {
                activity.webView.removeDownUrl(path);
            }
            // For example, a code 4 result with path "live" shows live_fail; any other path shows
            // server_error.
            int msgRes = path.equals("live") ? R.string.live_fail
                    : R.string.server_error;
            if (activity.customView != null) {
                MainApp.dialogShown = true;
            }
            // The retry listener reads this id and ignores its action when the id is -1.
            activity.snackDownId = downId;
            activity.snackbar.showWithAction(activity.webCoord, msgRes, 5,
                    new WebViewRetrySnackbarListener(this));
            if (activity.customView != null) {
                MainUtil.setSystemUi(activity, false);
            }
            return;
        }

        int msgRes = type == 1 ? R.string.save_success : R.string.down_complete;
        if (activity.customView != null) {
            MainApp.dialogShown = true;
        }
        // Id, path and mime are kept for WebViewOpenSnackbarListener, which opens the file or the
        // download list from them.
        activity.snackDownId = downId;
        activity.snackDownPath = path;
        activity.snackDownMime = mime;
        activity.snackbar.type = 0;
        activity.snackbar.showWithActions(activity.webCoord, msgRes, 2, 1,
                new WebViewOpenSnackbarListener(this));
        if (activity.customView != null) {
            MainUtil.setSystemUi(activity, false);
        }
    }
}
