/*
 * Handles the refresh button: plays the rotate animation, then either restarts progress for work
 * already under way or resets the load bookkeeping before starting over.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class RefreshClickListener implements View.OnClickListener {
    private final WebEmgDialog dialog;

    RefreshClickListener(WebEmgDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MainUtil.startIconAnim(dialog.context, dialog.refreshButton, R.anim.ic_rotate, false);

        // The animation runs even when the progress bar is missing or busy; only the reload itself
        // is skipped.
        if (dialog.progressBar == null || dialog.progressBar.isRunning) {
            return;
        }
        dialog.isPendingInit = false;
        // With loadState 1 or items already shown, and below with a loader task still running,
        // only progress restarts and the load state is kept.
        if (dialog.loadState == 1 || dialog.gridAdapter.getItemCount() != 0) {
            WebEmgDialog.startProgress(dialog);
            return;
        }
        if (dialog.imageLoader != null && dialog.imageLoader.loadTask != null
                && dialog.imageLoader.isLoading) {
            WebEmgDialog.startProgress(dialog);
            return;
        }
        if (dialog.thumbLoader != null && dialog.thumbLoader.loadTask != null
                && dialog.thumbLoader.isLoading) {
            WebEmgDialog.startProgress(dialog);
            return;
        }
        dialog.loadState = 0;
        dialog.stallStartTime = 0L;
        dialog.isDelayNotified = false;
        WebEmgDialog.handleProgress(dialog, -1);
        WebEmgDialog.startProgress(dialog);
    }
}
