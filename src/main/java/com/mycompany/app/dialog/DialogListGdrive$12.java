/*
 * Re-sorts the rows already shown after the sort dialog applies new settings, replacing any sort
 * still running.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainItem;

import java.util.List;

class DialogListGdrive$12 implements DialogSetFull.DialogApplyListener {
    public final DialogListGdrive owner;
    DialogListGdrive$12(DialogListGdrive owner) {
        this.owner = owner;
    }

    @Override
    public void onApply() {
        final DialogListGdrive owner = this.owner;
        if(owner.adapter == null) {
            return;
        }
        final List<MainItem.ChildItem> items = owner.adapter.items;
        // An empty or missing list has nothing to sort, so no task starts and no cover is shown.
        if(items == null || items.isEmpty()) {
            return;
        }
        // The older task is only flagged; SortTask checks the flag at the start of its background
        // pass.
        if(owner.sortTask != null) {
            owner.sortTask.cancelled = true;
        }
        owner.sortTask = null;
        owner.sortTask = new DialogListGdrive.SortTask(owner, items);
        owner.sortTask.execute(owner.context);
    }
}
