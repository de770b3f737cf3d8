/*
 * Background step of a group delete: marks the group at groupDelPosition as checked, deletes the
 * checked items and posts the result to the handler.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.web.WebTabAdapter;
import com.mycompany.app.web.WebTabAdapter.WebTabItem;

class DialogTabMainDelItemListener$1 implements Runnable {
    public final DialogTabMainDelItemListener parent;

    public DialogTabMainDelItemListener$1(DialogTabMainDelItemListener c) {
        this.parent = c;
    }

    @Override
    public final void run() {
        int position = this.parent.owner.groupDelPosition;
        WebTabAdapter webTabAdapter = this.parent.owner.getAdapter(this.parent.owner.showSecond);
        if (webTabAdapter != null) {
            WebTabItem webTabItem = webTabAdapter.getItem(position);
            if (webTabItem != null) {
                // Only an item with children is treated as a group; a plain tab or a missing item
                // posts nothing.
                if (webTabItem.children != null && !webTabItem.children.isEmpty()) {
                    webTabItem.checked = true;
                    boolean allDelete = false;
                    // When it is the only tab, deleteChecked gets true, e.g. a tab count of 1
                    // passes true, while 2 or more passes false.
                    if (webTabAdapter.getTabCount() == 1) {
                        allDelete = true;
                    }
                    boolean result = webTabAdapter.deleteChecked(allDelete);
                    if (this.parent.owner.handler != null) {
                        this.parent.owner.handler.post(new DialogTabMainDelItemListener$1$1(this, result));
                    }
                }
            }
        }
    }
}
