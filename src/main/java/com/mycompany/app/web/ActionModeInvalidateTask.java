/*
 * Refreshes the activity's current text-selection action mode when one exists; any exception from
 * the refresh is printed rather than passed on.
 */
package com.mycompany.app.web;

import android.os.Build;
import android.view.ActionMode;

class ActionModeInvalidateTask implements Runnable {
    private final WebViewActivity activity;

    ActionModeInvalidateTask(WebViewActivity parent) {
        activity = parent;
    }

    @Override
    public final void run() {
        ActionMode actionMode = activity.actionMode;
        if (actionMode == null) {
            return;
        }
        try {
            // From API 23 only the content rect is recomputed, and older levels fall back to a
            // full invalidate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                actionMode.invalidateContentRect();
            } else {
                actionMode.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
