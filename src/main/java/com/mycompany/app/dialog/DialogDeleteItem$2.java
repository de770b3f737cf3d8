/*
 * Runs after the views are built: it colours them for the current theme, lets the listener fill in
 * the icon and title, wires the delete click and passes the layout to setBotView, whose callback
 * shows the dialog.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.soulbrowser.R;

class DialogDeleteItem$2 implements Runnable
{
    public final DialogDeleteItem dialog;

    public DialogDeleteItem$2(DialogDeleteItem dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void run()
    {
        // Guards against the dialog being cleared between the build post and this one.
        if (dialog.dialogLayout == null || dialog.context == null)
        {
            return ;
        }
        // Dark mode gets a dark selector and its own text colour; the light branch uses separate
        // title and button colours.
        if (MainApp.isDarkMode)
        {
            dialog.titleText.setTextColor(-328966);
            dialog.deleteButton.setBackgroundResource(R.drawable.selector_normal_dark);
            dialog.deleteButton.setTextColor(-328966);
        }
        else
        {
            dialog.titleText.setTextColor(-16777216);
            dialog.deleteButton.setBackgroundResource(R.drawable.selector_normal);
            dialog.deleteButton.setTextColor(-14784824);
        }

        // The listener supplies the item's image and title; with none both stay empty.
        if (dialog.listener != null)
        {
            dialog.listener.onItemBound(dialog.roundImage, dialog.titleText);
        }

        dialog.deleteButton.setOnClickListener(new DialogDeleteItem$3(dialog));

        dialog.setBotView(dialog.dialogLayout, new DialogDeleteItem$4(dialog));
    }
}
