/*
 * Click handler that moves viewPager to page 1 when the pager exists.
 */
package com.mycompany.app.dialog;

import android.view.View;

class DialogTabMini$8 implements View.OnClickListener {
    public final DialogTabMini dialog;

    public DialogTabMini$8(DialogTabMini dialogTabMini) {
        this.dialog = dialogTabMini;
    }

    @Override
    public final void onClick(View view) {
        if (this.dialog.viewPager != null) {
            this.dialog.viewPager.setCurrentItem(1);
        }
    }
}
