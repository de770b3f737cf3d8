/*
 * Last step of a sub view delete. On success it selects the row at the deleted position and shows
 * a deleted toast; on failure it shows a fail toast. In every case it clears isDeleting.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class DialogTabMainSubViewDeleteDone implements Runnable {
    public final DialogTabMainSubViewDeleteUpdate parent;

    public DialogTabMainSubViewDeleteDone(DialogTabMainSubViewDeleteUpdate update) {
        parent = update;
    }

    @Override // java.lang.Runnable
    public void run() {
        DialogTabMainSubViewListener tabMainSubViewListener = parent.parent.parent;
        DialogTabMain dialogTabMain = tabMainSubViewListener.main;
        int itemPosition = tabMainSubViewListener.position;
        if (tabMainSubViewListener.deleted) {
            // If the adapter is gone by now, the selection and the success toast are both skipped,
            // but isDeleting is still cleared below.
            if (dialogTabMain.getAdapter(dialogTabMain.isSecretTab) != null) {
                DialogTabMain.selectTab(dialogTabMain, itemPosition);
                MainUtil.showToast(dialogTabMain.context, R.string.deleted);
            }
        } else {
            MainUtil.showToast(dialogTabMain.context, R.string.fail);
        }
        dialogTabMain.isDeleting = false;
    }
}
