/*
 * Shows the menu once the handler reaches this step, unless dismiss has cleared dialogRelative in
 * the meantime.
 */
package com.mycompany.app.dialog;

class DialogTabMenu$7 implements Runnable
{
    public final DialogTabMenu dialog;

    public DialogTabMenu$7(DialogTabMenu dialogTabMenu)
    {
        this.dialog = dialogTabMenu;
    }

    @Override
    public final void run()
    {
        DialogTabMenu dialogTabMenu = this.dialog;
        if (dialogTabMenu.dialogRelative == null) {
            return;
        }
        dialogTabMenu.show();
    }
}
