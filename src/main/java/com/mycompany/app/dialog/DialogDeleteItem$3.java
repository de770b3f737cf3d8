/*
 * Handles the delete click by marking the dialog busy, then posting the delete call to the
 * handler.
 */
package com.mycompany.app.dialog;

import android.view.View;

class DialogDeleteItem$3 implements View.OnClickListener
{
    public final DialogDeleteItem dialog;

    public DialogDeleteItem$3(DialogDeleteItem dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        // Busy is set before posting, so it is already on when onDelete runs. With no handler it
        // stays on and onDelete is never called.
        dialog.setBusy(true);
        if (dialog.handler == null)
        {
            return ;
        }
        dialog.handler.post(new DialogDeleteItem$3$1(this));
    }
}
