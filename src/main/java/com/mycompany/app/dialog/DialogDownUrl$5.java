/*
 * Click listener that closes the owning download dialog whenever its view is clicked.
 */
package com.mycompany.app.dialog;

import android.view.View;

class DialogDownUrl$5 implements View.OnClickListener {

    public final DialogDownUrl dialog;

    public DialogDownUrl$5(DialogDownUrl dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
