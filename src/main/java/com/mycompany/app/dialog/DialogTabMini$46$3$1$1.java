/*
 * Last step of a sub-tab delete. On success it refreshes the list at the deleted tab's index and
 * shows the deleted toast; otherwise it shows the fail toast. In both cases it clears subDeleting
 * so another delete can start.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.web.WebTabAdapter;

class DialogTabMini$46$3$1$1 implements Runnable {
    public final DialogTabMini$46$3$1 owner;

    public DialogTabMini$46$3$1$1(DialogTabMini$46$3$1 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        int tabIndex = owner.owner.owner.tabIndex;
        boolean deleted = owner.owner.owner.deleted;
        DialogTabMini listener = owner.owner.owner.dialog;
        if (deleted) {
            WebTabAdapter tabAdapter = listener.getAdapter(listener.mSecondList);
            // The refresh and toast need an adapter for the active list; without one, only
            // subDeleting is cleared.
            if (tabAdapter != null) {
                DialogTabMini.updateList(listener, tabIndex);
                MainUtil.showToast(listener.context, R.string.deleted);
            }
        } else {
            MainUtil.showToast(listener.context, R.string.fail);
        }
        owner.owner.owner.dialog.subDeleting = false;
    }
}
