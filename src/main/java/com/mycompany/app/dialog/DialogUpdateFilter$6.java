/*
 * Posted from the main download loop to refresh the size text and the bar from the shared byte
 * counters.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainUtil;

class DialogUpdateFilter$6 implements Runnable
{
	public final DialogUpdateFilter dialog;

	public DialogUpdateFilter$6(DialogUpdateFilter dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		if (dialog.task == null || dialog.sizeValue == null) {
			return;
		}
		long downloaded = dialog.downloadedBytes;
		if (downloaded == 0) {
			return;
		}
		// The content length can be unknown (0), so the total is raised to at least the bytes
		// read; this keeps the divisor above zero and the percentage at or below 100.
		if (dialog.totalBytes < downloaded) {
			dialog.totalBytes = downloaded;
		}
		dialog.sizeValue.setText(MainUtil.getProgressText(MainUtil.formatSize(downloaded), MainUtil.formatSize(dialog.totalBytes)));
		// Example: 512 of 2048 bytes gives 512 * 100 / 2048 = 25.0.
		dialog.progressBar.setProgress(downloaded * (float) 100 / dialog.totalBytes);
	}
}
