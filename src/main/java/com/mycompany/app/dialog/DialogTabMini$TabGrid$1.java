/*
 * Click listener whose onClick does nothing when it is called.
 */
package com.mycompany.app.dialog;

import android.view.View;

class DialogTabMini$TabGrid$1 implements View.OnClickListener {
    public DialogTabMini$TabGrid$1() {
    }

    @Override
    public void onClick(View view) {
    }
}
