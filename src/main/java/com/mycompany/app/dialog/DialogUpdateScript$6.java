/*
 * Updates the size text and the progress bar from the dialog's byte counters. It does nothing when
 * there is no task, no size view, or no bytes read yet.
 */
package com.mycompany.app.dialog;

import android.widget.TextView;

import com.mycompany.app.main.MainUtil;

class DialogUpdateScript$6 implements Runnable {
    public final DialogUpdateScript dialog;

    public DialogUpdateScript$6(DialogUpdateScript dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        DialogUpdateScript dialog = this.dialog;
        if (dialog.task == null) {
            return;
        }
        TextView sizeValue = dialog.sizeValue;
        if (sizeValue == null) {
            return;
        }
        if (dialog.readBytes == 0) {
            return;
        }

        // readBytes is nonzero here, so raising the total to at least readBytes keeps the
        // percentage at or below 100 and the divisor nonzero. For example, 5000 read with a total
        // of 3000 becomes 5000 of 5000, which is 100.
        if (dialog.totalBytes < dialog.readBytes) {
            dialog.totalBytes = dialog.readBytes;
        }
        String size = MainUtil.formatSize(dialog.readBytes);
        String total = MainUtil.formatSize(dialog.totalBytes);
        sizeValue.setText(MainUtil.getProgressText(size, total));
        // Example: 2500 bytes read of 10000 sets the bar to 25.0.
        dialog.progressBar.setProgress(dialog.readBytes * 100.0f / dialog.totalBytes);
    }
}
