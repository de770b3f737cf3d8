/*
 * Runnable that, when run, passes its owner's tabMini to the static DialogTabMini.dismissDialog.
 */
package com.mycompany.app.dialog;

class DialogTabMini$11$1 implements Runnable {
	public final DialogTabMini$11 owner;

	public DialogTabMini$11$1(DialogTabMini$11 owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		DialogTabMini.dismissDialog(this.owner.tabMini);
	}
}
