/*
 * Final UI step of a save: it reads and clears the pending path and name, then either rejects a
 * duplicate or returns the new entry to the caller and closes the activity.
 */
package com.mycompany.app.quick;

import android.app.Activity;
import android.content.Intent;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class QuickAdd$32$1 implements Runnable {
    public final QuickAdd$32 saveTask;

    public QuickAdd$32$1(QuickAdd$32 saveTask) {
        this.saveTask = saveTask;
    }

    @Override
    public final void run() {
        final String path = this.saveTask.activity.pendingPath;
        String name = this.saveTask.activity.pendingName;
        // The pending values are cleared before either branch runs, so the next save starts with
        // no leftover path or name.
        this.saveTask.activity.pendingPath = null;
        this.saveTask.activity.pendingName = null;
        // If urlEdit is null, nothing is shown, no result is set, and saving stays true.
        if (this.saveTask.activity.urlEdit != null) {
            if (this.saveTask.activity.duplicate) {
                this.saveTask.activity.urlEdit.selectAll();
                MainUtil.hideKeyboard(this.saveTask.activity.urlEdit);
                MainUtil.showToast(this.saveTask.activity, R.string.already_added);
                // Resetting saving lets the apply-button handler accept clicks again, and the
                // selected URL text is ready to be overwritten.
                this.saveTask.activity.saving = false;
                this.saveTask.activity.isEditorDone = false;
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("EXTRA_PATH", path);
            intent.putExtra("EXTRA_NAME", name);
            // EXTRA_ICON is 0 when a bitmap icon was stored, because the save step zeroes
            // iconColor in that case.
            intent.putExtra("EXTRA_ICON", this.saveTask.activity.iconColor);
            intent.putExtra("EXTRA_INDEX", this.saveTask.activity.quickIndex);
            this.saveTask.activity.setResult(Activity.RESULT_OK, intent);
            this.saveTask.activity.finish();
        }
    }
}
