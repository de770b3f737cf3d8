/*
 * Listener for the tab sub view that applies group, reload, move, delete, save and check events to
 * the adapter of the list chosen by mSecondList. Delete and check events start runnable chains
 * that read their inputs from fields of this single instance. For this reason mDeleteRunning and
 * mCheckRunning allow only one chain of each kind at a time, and the last step of each chain
 * clears its flag.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.quick.TabSubView;
import com.mycompany.app.web.WebTabAdapter;

class DialogTabMini$40 implements TabSubView.TabSubListener {
    /**
     * index, checked and animate hold the inputs of the running check chain; onTabChecked sets
     * them and the runnables read them.
     */
    public int index;
    public boolean checked;
    public boolean animate;
    /**
     * position holds the delete target, and deleted holds the result of deleteItem for the later
     * steps.
     */
    public int position;
    public boolean deleted;
    public final DialogTabMini dialog;

    public DialogTabMini$40(DialogTabMini dialogTabMini) {
        this.dialog = dialogTabMini;
    }

    @Override
    public final void onGroupChanged(long groupId) {
        WebTabAdapter adapter = this.dialog.getAdapter(this.dialog.mSecondList);
        if (adapter != null) {
            adapter.mGroupId = groupId;
            this.dialog.refreshView();
            // mSubChanged is set only when an adapter took the new group id.
            this.dialog.mSubChanged = true;
        }
    }

    @Override
    public final void onGroupSelected(int index, long groupId) {
        if (this.dialog.tabListener != null) {
            WebTabAdapter adapter = this.dialog.getAdapter(this.dialog.mSecondList);
            if (adapter != null) {
                // The group is reset before the new id is set, and the list is then reloaded from
                // it.
                adapter.resetGroup();
                adapter.mGroupId = groupId;
                adapter.reloadList(true);
                DialogTabMini.updatePosition(this.dialog, index);
            }
        }
    }

    @Override
    public final void onListReload(int index) {
        if (this.dialog.tabListener != null) {
            WebTabAdapter adapter = this.dialog.getAdapter(this.dialog.mSecondList);
            if (adapter != null) {
                adapter.reloadList(true);
                DialogTabMini.updatePosition(this.dialog, index);
            }
        }
    }

    @Override
    public final void onTabClick(int index) {
        DialogTabMini.openTab(this.dialog, index, this.dialog.mSecondList);
    }

    @Override
    public final void onTabMoved(int from, int to) {
        if (this.dialog.tabListener != null) {
            WebTabAdapter adapter = this.dialog.getAdapter(this.dialog.mSecondList);
            if (adapter != null) {
                adapter.moveItem(from, to);
                this.dialog.refreshView();
            }
        }
    }

    @Override
    public final void onTabDelete(int index) {
        if (!this.dialog.mDeleteRunning) {
            this.dialog.mDeleteRunning = true;
            this.position = index;
            this.dialog.runTask(new DialogTabMini$40$3(this));
        }
    }

    @Override
    public final void onListSave() {
        // Saving is skipped entirely when there is no tab listener.
        if (this.dialog.tabListener != null) {
            this.dialog.runTask(new DialogTabMini$40$2(this));
        }
    }

    @Override
    public final void onTabChecked(int index, boolean checked, boolean animate) {
        // A check that arrives while another is running is dropped, which keeps index, checked and
        // animate stable.
        if (!this.dialog.mCheckRunning) {
            this.dialog.mCheckRunning = true;
            this.index = index;
            this.checked = checked;
            this.animate = animate;
            if (this.dialog.tabListener != null) {
                this.dialog.runTask(new DialogTabMini$40$1(this));
            } else {
                // Without a tab listener no task runs, so the flag is released here.
                this.dialog.mCheckRunning = false;
            }
        }
    }

    @Override
    public final void onClose() {
        this.dialog.closeSubView();
    }
}
