/*
 * Posted from the include download loop; it makes the same update as the main loop's runnable,
 * with counters that are reset for each included list.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainUtil;

class DialogUpdateFilter$8 implements Runnable
{
	public final DialogUpdateFilter dialog;

	public DialogUpdateFilter$8(DialogUpdateFilter dialog) {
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
		// If no length was given, total is 0, so it is raised to the bytes read and the bar shows
		// 100 until the list ends.
		if (dialog.totalBytes < downloaded) {
			dialog.totalBytes = downloaded;
		}
		dialog.sizeValue.setText(MainUtil.getProgressText(MainUtil.formatSize(downloaded), MainUtil.formatSize(dialog.totalBytes)));
		// Example: 3000 of 4000 bytes gives 3000 * 100 / 4000 = 75.0.
		dialog.progressBar.setProgress(downloaded * (float) 100 / dialog.totalBytes);
	}
}
