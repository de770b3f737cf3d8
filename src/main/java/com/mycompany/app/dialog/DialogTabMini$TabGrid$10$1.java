/*
 * Second, handler-posted step of deleting a grid tab: looks up the item at deletePos, removes it
 * from the adapter, stages what was removed on the grid and queues DialogTabMini$TabGrid$11
 * through runTask. Every path that does not reach runTask clears isDeleting.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.web.WebTabAdapter;

class DialogTabMini$TabGrid$10$1 implements Runnable {
    public final DialogTabMini$TabGrid$10 owner;

    public DialogTabMini$TabGrid$10$1(DialogTabMini$TabGrid$10 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        DialogTabMini tabMini = this.owner.tabGrid.dialog;
        int tabsPos = this.owner.tabGrid.deletePos;
        if (this.owner.tabGrid.adapter != null) {
            WebTabAdapter.WebTabItem webTabItem = this.owner.tabGrid.adapter.getItem(tabsPos);
            if (webTabItem == null) {
                tabMini.isDeleting = false;
                return;
            }
            boolean isGroup = webTabItem.groupList != null;
            // dismiss is true when PrefZone.mTabUndelete is set or the item is a group (non-null
            // groupList); then any snackbar still showing from an earlier delete is hidden and
            // dropped before this removal.
            boolean dismiss = PrefZone.mTabUndelete || isGroup;
            if (dismiss) {
                if (tabMini.snackbar != null) {
                    tabMini.snackbar.hide(false);
                    tabMini.snackbar = null;
                }
            }
            // Compared before removeItem, so isCurrent reflects the list as it stood when the
            // delete began.
            this.owner.tabGrid.isCurrent = tabsPos == this.owner.tabGrid.adapter.curPos;
            // The results go on grid fields because the next Runnable reads them from there, not
            // from arguments.
            if (this.owner.tabGrid.adapter.removeItem(tabsPos, dismiss)) {
                this.owner.tabGrid.delGroup = isGroup;
                this.owner.tabGrid.delUndo = dismiss;
                this.owner.tabGrid.delItem = webTabItem;
                tabMini.runTask(new DialogTabMini$TabGrid$11(this.owner.tabGrid));
                return;
            }
        }
        tabMini.isDeleting = false;
    }
}
