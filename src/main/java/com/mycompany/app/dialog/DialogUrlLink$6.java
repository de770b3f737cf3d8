/*
 * Click handler for the second tab that moves the pager to page 1, and does nothing when the pager
 * is not set.
 */
package com.mycompany.app.dialog;

import android.view.View;

class DialogUrlLink$6 implements View.OnClickListener
{
    public final DialogUrlLink dialog;

    public DialogUrlLink$6(DialogUrlLink dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (dialog.viewPager == null)
            return;
        dialog.viewPager.setCurrentItem(1);
    }
}
