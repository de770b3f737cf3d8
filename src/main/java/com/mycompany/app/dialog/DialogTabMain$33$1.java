/*
 * Task body for the group deletion, queued by DialogTabMain$33.onDelete. It looks up the row at
 * mGroupPos in the current adapter, deletes it if it is a group, and posts the outcome to
 * DialogTabMain$33$1$1; a missing or non-group row is reported as a failure.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.web.WebTabAdapter;

class DialogTabMain$33$1 implements Runnable {
    public final DialogTabMain$33 parent;

    public DialogTabMain$33$1(DialogTabMain$33 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        int position = this.parent.dialog.mGroupPos;
        WebTabAdapter adapter = this.parent.dialog.getAdapter(this.parent.dialog.isSecretTab);
        if (adapter == null) {
            return;
        }
        WebTabAdapter.WebTabItem item = adapter.getItem(position);
        if (item != null && item.groupList != null && !item.groupList.isEmpty()) {
            // Mark the group so it is removed with the checked items
            item.checked = true;
            // The argument is true only when the group is the only checked item: one checked group
            // passes true, while the group plus two checked tabs passes false.
            boolean deleted = adapter.deleteChecked(adapter.getCheckedCount() == 1);
            if (this.parent.dialog.handler == null) {
                return;
            }
            this.parent.dialog.handler.post(new DialogTabMain$33$1$1(this, deleted));
        } else if (this.parent.dialog.handler != null) {
            this.parent.dialog.handler.post(new DialogTabMain$33$1$1(this, false));
        }
    }
}
