/*
 * Starts a deletion from the button's message queue after DialogDeleteBook$3 accepted the click:
 * tells the listener, shows the progress section at 0 of n with the bar's maximum at n, turns the
 * button into an activated cancel button, and runs a new DialogTask. starting is cleared on both
 * exits so the button accepts clicks again.
 */
package com.mycompany.app.dialog;

import android.graphics.Color;
import android.view.View;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class DialogDeleteBook$3$1 implements Runnable
{
	public final DialogDeleteBook$3 owner;

	public DialogDeleteBook$3$1(DialogDeleteBook$3 owner) {
		this.owner = owner;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void run() {
		if (this.owner.owner.itemList == null
				|| this.owner.owner.itemList.isEmpty()
				|| this.owner.owner.listener == null) {
			this.owner.owner.starting = false;
			return;
		}
		this.owner.owner.listener.onDeleteStart();
		int totalSize = this.owner.owner.itemList.size();
		this.owner.owner.countView.setText(MainUtil.getCountText(0, totalSize));
		this.owner.owner.progressBar.setMax(totalSize);
		// Touches outside the dialog no longer close it while deletion runs.
		this.owner.owner.setCanceledOnTouchOutside(false);
		this.owner.owner.totalLayout.setVisibility(View.VISIBLE);
		this.owner.owner.actionButton.setActivated(true);
		this.owner.owner.actionButton.setText(R.string.cancel);
		this.owner.owner.actionButton.setTextColor(MainApp.isDarkMode ? -328966 : Color.BLACK);
		// Any earlier task is flagged cancelled before being replaced, so two tasks never keep
		// deleting together.
		if (this.owner.owner.deleteTask != null) {
			this.owner.owner.deleteTask.cancelled = true;
		}
		this.owner.owner.deleteTask = null;
		this.owner.owner.deleteTask = new DialogDeleteBook.DialogTask(this.owner.owner);
		this.owner.owner.deleteTask.execute(this.owner.owner.context);
		this.owner.owner.starting = false;
	}
}
