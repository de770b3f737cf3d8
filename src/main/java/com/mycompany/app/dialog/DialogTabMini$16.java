/*
 * Click listener that calls DialogTabMini.openMenu on its stored dialog, passing null as the
 * second argument.
 */
package com.mycompany.app.dialog;

import android.view.View;

class DialogTabMini$16 implements View.OnClickListener {
	public final DialogTabMini dialog;

	public DialogTabMini$16(DialogTabMini dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		DialogTabMini.openMenu(this.dialog, null);
	}
}
