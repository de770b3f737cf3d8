/*
 * Click handler for the refresh button that spins the icon and, when the progress bar is idle,
 * restarts the progress display, first resetting the load bookkeeping if nothing is shown and no
 * loader is busy.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyProgressBar;

class WebEmgDialog$5 implements View.OnClickListener {
    public final WebEmgDialog dialog;

    public WebEmgDialog$5(WebEmgDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        WebEmgDialog dialog = this.dialog;
        MainUtil.startIconAnim(dialog.context, dialog.refreshButton, R.anim.ic_rotate, false);
        MyProgressBar progressBar = dialog.progressBar;
        // While the progress bar runs, only the icon animation happens.
        if (progressBar != null && !progressBar.isRunning) {
            dialog.isPending = false;
            if (dialog.loadState != 1 && dialog.gridAdapter.getImageCount() == 0) {
                // Reload only when neither loader is still busy
                WebEmgLoad prevLoad = dialog.prevLoad;
                // A loader counts as idle when it is null, has a null task, or is not loading.
                if (prevLoad == null || (prevLoad.task == null ? true : !prevLoad.isLoading)) {
                    WebEmgLoad loadTask = dialog.loadTask;
                    if (loadTask == null || (loadTask.task == null ? true : !loadTask.isLoading)) {
                        // Resetting the state, stall timer and delay flag, then updateProgress
                        // with -1, restarts the wait from scratch.
                        dialog.loadState = 0;
                        dialog.stallStartTime = 0L;
                        dialog.isDelayShown = false;
                        WebEmgDialog.updateProgress(dialog, -1);
                        WebEmgDialog.startProgress(dialog);
                        return;
                    }
                }
                // A busy loader leaves the load state untouched and only restarts the progress
                // display.
                WebEmgDialog.startProgress(dialog);
                return;
            }
            WebEmgDialog.startProgress(dialog);
        }
    }
}
