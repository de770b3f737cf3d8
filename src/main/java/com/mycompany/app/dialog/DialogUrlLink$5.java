/*
 * Click handler for the first tab that moves the pager to page 0, and does nothing when the pager
 * is not set.
 */
package com.mycompany.app.dialog;

import android.view.View;

class DialogUrlLink$5 implements View.OnClickListener
{
    public final DialogUrlLink dialog;

    public DialogUrlLink$5(DialogUrlLink dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (dialog.viewPager == null)
            return;
        dialog.viewPager.setCurrentItem(0);
    }
}
