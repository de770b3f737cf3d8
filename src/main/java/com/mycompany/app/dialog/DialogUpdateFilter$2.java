/*
 * Colors the built views for the current theme, attaches the skip and cancel handlers, and starts
 * a DialogTask for the current taskIndex. It then hands the content layout to setBotView, whose
 * callback shows the dialog once that view exists.
 */
package com.mycompany.app.dialog;

import android.graphics.Color;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.soulbrowser.R;

class DialogUpdateFilter$2 implements Runnable
{
	public final DialogUpdateFilter dialog;

	public DialogUpdateFilter$2(DialogUpdateFilter dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		// Dismiss clears both fields, so a dismiss between the two posted steps stops here.
		if (dialog.contentLayout == null || dialog.context == null) {
			return;
		}
		// Text and button colors follow the app-wide dark mode flag as it reads at this moment.
		if (MainApp.isDarkMode) {
			dialog.titleView.setTextColor(-328966);
			dialog.indexView.setTextColor(-328966);
			dialog.sizeLabel.setTextColor(-328966);
			dialog.sizeValue.setTextColor(-328966);
			dialog.failView.setTextColor(-328966);
			dialog.skipButton.setBackgroundResource(R.drawable.selector_normal_dark);
			dialog.skipButton.setTextColor(-328966);
			dialog.cancelButton.setBackgroundResource(R.drawable.selector_normal_dark);
			dialog.cancelButton.setTextColor(-328966);
		} else {
			dialog.titleView.setTextColor(Color.BLACK);
			dialog.indexView.setTextColor(Color.BLACK);
			dialog.sizeLabel.setTextColor(Color.BLACK);
			dialog.sizeValue.setTextColor(Color.BLACK);
			dialog.failView.setTextColor(Color.BLACK);
			dialog.skipButton.setBackgroundResource(R.drawable.selector_normal);
			dialog.skipButton.setTextColor(-14784824);
			dialog.cancelButton.setBackgroundResource(R.drawable.selector_normal);
			dialog.cancelButton.setTextColor(-14784824);
		}
		dialog.skipButton.setOnClickListener(new DialogUpdateFilter$3(dialog));
		dialog.cancelButton.setOnClickListener(new DialogUpdateFilter$4(dialog));
		if (dialog.task != null) {
			dialog.task.cancelled = true;
		}
		dialog.task = null;
		// The new DialogTask reads taskIndex in its constructor, so it targets the item that index
		// points at, which is the first one on initial setup.
		dialog.task = new DialogUpdateFilter.DialogTask(dialog);
		dialog.task.execute(dialog.context);
		dialog.setBotView(dialog.contentLayout, new DialogUpdateFilter$5(dialog));

	}
}
