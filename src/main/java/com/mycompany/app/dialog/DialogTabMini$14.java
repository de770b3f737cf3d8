/*
 * Runnable that dismisses the DialogTabMini it was constructed with when run.
 */
package com.mycompany.app.dialog;

class DialogTabMini$14 implements Runnable {
	public final DialogTabMini dialog;

	public DialogTabMini$14(DialogTabMini dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		this.dialog.dismiss();
	}
}
