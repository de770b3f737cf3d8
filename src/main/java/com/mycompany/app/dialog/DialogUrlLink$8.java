/*
 * Sets the page count from the lists that exist and shows the matching list. With both lists there
 * are two pages and secondPage picks the list; otherwise there is one page showing the list that
 * exists.
 */
package com.mycompany.app.dialog;

class DialogUrlLink$8 implements Runnable
{
    public final DialogUrlLink dialog;

    public DialogUrlLink$8(DialogUrlLink dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        if (dialog.dialogLayout == null)
            return;
        if ((dialog.hasFirstList) && (dialog.hasSecondList)) {
            dialog.pageCount = 2;
            if (dialog.secondPage)
                dialog.showSecondList();
            else
                dialog.showFirstList();
        } else if (dialog.hasFirstList) {
            dialog.pageCount = 1;
            dialog.showFirstList();
        } else {
            // The second list is shown whenever the first is absent, also when neither list
            // exists.
            dialog.pageCount = 1;
            dialog.showSecondList();
        }
    }
}
