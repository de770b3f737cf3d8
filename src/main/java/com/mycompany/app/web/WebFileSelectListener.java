/*
 * Handles the choice made in the file-selection dialog. Choices 10 and 11 start a capture, and the
 * other choices start a media picker. Cancelling, a failed capture or having no app to pick with
 * answers with a null result through sendFileResult. When a capture or picker is under way, or a
 * permission request stands in its way, fileWaiting is set so that the activity waits for the
 * result.
 */
package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogWebSelect;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class WebFileSelectListener implements DialogWebSelect.WebSelectListener {
    public final WebViewActivity activity;
    public WebFileSelectListener(WebViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onSelect(int which) {
        if (which == 10) {
            // When requestPermission returns true, no capture starts here, and fileWaiting keeps
            // the file request open.
            if (MainUtil.requestPermission(activity, 29)) {
                activity.fileWaiting = true;
                return;
            }
            activity.captureUri = MainUtil.startCapture(9, activity, false);
            // A null capture URI means the capture did not start, so the request is answered with
            // null at once.
            if (activity.captureUri == null) {
                activity.sendFileResult(null);
                return;
            }
        } else if (which == 11) {
            if (MainUtil.requestPermission(activity, 30)) {
                activity.fileWaiting = true;
                return;
            }
            activity.captureUri = MainUtil.startCapture(9, activity, true);
            if (activity.captureUri == null) {
                activity.sendFileResult(null);
                return;
            }
        } else {
            // For 4 and 5 a picker started with code 9 keeps fileCallback as it is.
            if ((which == 4 || which == 5) && MainUtil.startMediaPicker(activity, which, true, 9)) {
            } else if (which == 4 && MainUtil.startMediaPicker(10, activity, true)) {
                activity.mediaCallback = activity.fileCallback;
                activity.fileCallback = null;
            } else if (MainUtil.startMediaPicker(activity, which, true, 11)) {
                activity.chooserCallback = activity.fileCallback;
                activity.fileCallback = null;
            } else {
                MainUtil.showToast(activity, R.string.apps_none);
                activity.sendFileResult(null);
                return;
            }
        }
        activity.fileWaiting = true;
    }
    @Override
    public final void onCancel() {
        activity.sendFileResult(null);
    }
}
