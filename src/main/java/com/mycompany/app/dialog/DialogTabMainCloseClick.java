/*
 * Closes the tab dialog on a click of its close view, through DialogTabMain.closeDialog with a
 * null second argument.
 */
package com.mycompany.app.dialog;

import android.view.View;

class DialogTabMainCloseClick implements View.OnClickListener {
    public final DialogTabMain main;

    public DialogTabMainCloseClick(DialogTabMain mainVar) {
        main = mainVar;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        DialogTabMain.closeDialog(main, null);
    }
}
