package com.mycompany.app.dialog;

/**
 * Posted when the close button could not be attached: the menu is not shown but closed.
 */
class DialogTabMenu$6 implements Runnable
{
    public final DialogTabMenu dialog;

    public DialogTabMenu$6(DialogTabMenu dialogTabMenu)
    {
        this.dialog = dialogTabMenu;
    }

    @Override
    public final void run()
    {
        this.dialog.dismiss();
    }
}
