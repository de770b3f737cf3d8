/*
 * Follow-up to the save step, posted to the UI thread: it clears the pending path and name, then
 * either flags a duplicate URL by selecting it and showing a toast, or returns the new entry to
 * the caller with result code -1 (RESULT_OK) and finishes.
 */
package com.mycompany.app.quick;

import android.content.Intent;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class QuickAdd$37$1 implements Runnable {
    public final QuickAdd$37 task;

    public QuickAdd$37$1(QuickAdd$37 task) {
        this.task = task;
    }

    @Override
    public final void run() {
        QuickAdd quickAdd = this.task.activity;
        String path = quickAdd.savePath;
        String name = quickAdd.saveName;
        // Cleared before the null check so later saves start fresh, while the local copies still
        // fill the result.
        quickAdd.savePath = null;
        quickAdd.saveName = null;
        if(quickAdd.urlEdit == null) {
            return;
        }
        if(quickAdd.isExisting) {
            quickAdd.urlEdit.selectAll();
            MainUtil.focusEdit(quickAdd.urlEdit);
            MainUtil.showToast(quickAdd, R.string.already_added);
            // Only the duplicate branch resets isSaving, allowing another attempt; the success
            // branch ends the activity instead.
            quickAdd.isSaving = false;
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("EXTRA_PATH", path);
        intent.putExtra("EXTRA_NAME", name);
        // This is 0 when an image icon was stored, since the save step zeroes iconColor in that
        // case.
        intent.putExtra("EXTRA_ICON", quickAdd.iconColor);
        intent.putExtra("EXTRA_INDEX", quickAdd.saveIndex);
        quickAdd.setResult(-1, intent);
        quickAdd.finish();
    }
}
