/*
 * Handles the snackbar shown after a successful download: the menu opens the saved file, falling
 * back to DialogOpenType, and the action opens the download list. It reads the snackDownId,
 * snackDownPath and snackDownMime fields that WebViewDownloadResultRunnable stored on the
 * activity.
 */
package com.mycompany.app.web;

import android.content.Intent;

import com.mycompany.app.dialog.DialogOpenType;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.main.list.MainListDown;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MySnackbar;

// Snackbar listener for a finished download: opens the file or the download list.
class WebViewOpenSnackbarListener implements MySnackbar.SnackbarListener {
    public final WebViewDownloadResultRunnable parent;

    public WebViewOpenSnackbarListener(WebViewDownloadResultRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onMenuClick() {
        String path = parent.activity.snackDownPath;
        String mime = parent.activity.snackDownMime;
        // Cleared before opening, so a second click reads null for both.
        parent.activity.snackDownPath = null;
        parent.activity.snackDownMime = null;
        // A direct open marks mOutsideLaunch and ends here; only a failed open falls back to
        // DialogOpenType.
        if (MainUtil.openFile(parent.activity, path, mime, false, false)) {
            parent.activity.mOutsideLaunch = true;
            return;
        }
        // No fallback dialog is built while the activity is closing or another dialog is up.
        if (parent.activity.isClosing || parent.activity.isDialogShown()) {
            return;
        }
        if (parent.activity.openTypeDialog != null) {
            parent.activity.openTypeDialog.dismiss();
            parent.activity.openTypeDialog = null;
        }
        // With the expanded theme the dialog also gets an explicit size from the activity; with
        // the default theme fullId is 0 and the dialog keeps its own layout.
        int fullId = R.style.DialogExpandTheme;
        if (parent.activity.useDefaultTheme()) {
            fullId = 0;
        }
        parent.activity.openTypeDialog = new DialogOpenType(parent.activity,
                fullId, path, false);
        parent.activity.openTypeDialog.setOnDismissListener(
                new WebViewActivity$421(parent.activity));
        if (fullId != 0) {
            parent.activity.openTypeDialog.setDialogLayout(
                    parent.activity.getDialogWidth(), parent.activity.getDialogHeight(),
                    parent.activity.isFullScreen, parent.activity.isNaviHidden(), true);
        }
    }

    @Override
    public void onHidden() {
    }

    @Override
    public void onAction() {
        long downId = parent.activity.snackDownId;
        String path = parent.activity.snackDownPath;
        parent.activity.snackDownPath = null;
        if (parent.activity.context == null) {
            return;
        }
        Intent intent = new Intent(parent.activity.context, MainListDown.class);
        // A positive id selects the entry by id; otherwise the path is passed, which is null if
        // onMenuClick has already run.
        if (downId > 0) {
            intent.putExtra("EXTRA_ID", downId);
        } else {
            intent.putExtra("EXTRA_PATH", path);
        }
        parent.activity.startForResult(intent, 8);
    }

    @Override
    public void onDismiss() {
        // Clears the snackbar reference and the pending file, so nothing from this result outlives
        // the dismissal.
        parent.activity.snackbar = null;
        parent.activity.snackDownPath = null;
        parent.activity.snackDownMime = null;
    }
}
