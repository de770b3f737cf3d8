package com.mycompany.app.dialog;

import android.view.View;

/**
 * The close button at the bottom of the tab menu: the menu closes.
 */
class DialogTabMenu$5 implements View.OnClickListener
{
    public final DialogTabMenu dialog;

    public DialogTabMenu$5(DialogTabMenu dialogTabMenu)
    {
        this.dialog = dialogTabMenu;
    }

    @Override
    public final void onClick(View view)
    {
        this.dialog.dismiss();
    }
}
