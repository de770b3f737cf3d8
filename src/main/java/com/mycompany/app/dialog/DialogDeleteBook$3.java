/*
 * Routes action button clicks: while activated, that is while a deletion runs, a click cancels it;
 * otherwise starting drops repeat clicks until the posted DialogDeleteBook$3$1 runs.
 */
package com.mycompany.app.dialog;

import android.view.View;

class DialogDeleteBook$3 implements View.OnClickListener
{
	public final DialogDeleteBook owner;

	public DialogDeleteBook$3(DialogDeleteBook owner) {
		this.owner = owner;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void onClick(View view) {
		if (this.owner.actionButton == null) {
			return;
		}
		if (this.owner.actionButton.isActivated()) {
			this.owner.cancelDelete();
			return;
		}
		if (this.owner.starting) {
			return;
		}
		this.owner.starting = true;
		this.owner.actionButton.post(new DialogDeleteBook$3$1(this));
	}
}
