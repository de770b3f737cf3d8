/*
 * Shows the dialog once its bottom view has been created.
 */
package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.view.MyDialogBottom;

class DialogDeleteItem$4 implements MyDialogBottom.BotViewListener
{
    public final DialogDeleteItem dialog;

    public DialogDeleteItem$4(DialogDeleteItem dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onViewCreated(View view)
    {
        // A null dialogLayout means the dialog's views are gone, so show() is skipped.
        if (dialog.dialogLayout == null)
        {
            return;
        }
        dialog.show();
    }
}
