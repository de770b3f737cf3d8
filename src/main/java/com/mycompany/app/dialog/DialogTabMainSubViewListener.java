/*
 * Carries the sub view's tab events into DialogTabMain. Group, reload and move events act at once
 * on the shown list's adapter. Delete, load and save run as tasks through executeTask, and their
 * runnables read this object's fields back. Deletes and loads are guarded by isDeleting and
 * isLoading, so a new one of the same kind is dropped while one runs.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.quick.TabSubView;
import com.mycompany.app.web.WebTabAdapter;

class DialogTabMainSubViewListener implements TabSubView.TabSubListener {
    /**
     * index, keepScroll and animate are written by onTabChecked. position is written by onTabDelete,
     * and deleted by the delete runnable.
     */
    public int index;
    public boolean keepScroll;
    public boolean animate;
    public int position;
    public boolean deleted;
    public final DialogTabMain main;

    public DialogTabMainSubViewListener(DialogTabMain mainVar) {
        main = mainVar;
    }

    @Override // com.mycompany.app.quick.TabSubView.TabSubListener
    public void onGroupSelected(int position, long groupId) {
        DialogTabMain mainVar = main;
        // onGroupSelected, onListReload, onTabMoved, onListSave and onTabChecked act only while
        // tabListener is set. onGroupChanged, onTabClick, onTabDelete and onClose do not check it.
        if (mainVar.tabListener != null) {
            WebTabAdapter adapter = mainVar.getAdapter(mainVar.isSecretTab);
            if (adapter != null) {
                // The group is reset and the new id set before reloadList, so the reload runs with
                // the new group, and selectTab comes after the list is rebuilt.
                adapter.resetGroup();
                adapter.mGroupId = groupId;
                adapter.reloadList(true);
                DialogTabMain.selectTab(mainVar, position);
            }
        }
    }

    @Override // com.mycompany.app.quick.TabSubView.TabSubListener
    public void onGroupChanged(long groupId) {
        DialogTabMain mainVar = main;
        WebTabAdapter adapter = mainVar.getAdapter(mainVar.isSecretTab);
        if (adapter != null) {
            adapter.mGroupId = groupId;
            mainVar.updateButtons();
            // Only the group id is changed; the list of the mode is owed to the browser.
            mainVar.markDirty();
        }
    }

    @Override // com.mycompany.app.quick.TabSubView.TabSubListener
    public void onListReload(int position) {
        DialogTabMain mainVar = main;
        if (mainVar.tabListener != null) {
            WebTabAdapter adapter = mainVar.getAdapter(mainVar.isSecretTab);
            if (adapter != null) {
                // Unlike onGroupSelected, this keeps the current group and only rebuilds the list
                // before selecting position.
                adapter.reloadList(true);
                DialogTabMain.selectTab(mainVar, position);
            }
        }
    }

    @Override // com.mycompany.app.quick.TabSubView.TabSubListener
    public void onTabClick(int position) {
        DialogTabMain mainVar = main;
        // A tap on a tab opens it directly, without the group and selection steps of the
        // other handlers.
        DialogTabMain.notifyTabIndex(mainVar, position, mainVar.isSecretTab);
    }

    @Override // com.mycompany.app.quick.TabSubView.TabSubListener
    public void onTabMoved(int prev, int next) {
        DialogTabMain mainVar = main;
        if (mainVar.tabListener != null) {
            WebTabAdapter adapter = mainVar.getAdapter(mainVar.isSecretTab);
            if (adapter != null) {
                // prev and next go to moveItem unchanged, and the buttons are refreshed
                // afterwards.
                adapter.moveItem(prev, next);
                mainVar.updateButtons();
            }
        }
    }

    @Override // com.mycompany.app.quick.TabSubView.TabSubListener
    public void onTabDelete(int position) {
        DialogTabMain mainVar = main;
        if (!mainVar.isDeleting) {
            // The flag is set before the task starts, and the delete runnables clear it on each of
            // their exits, so a second delete waits for the first to finish.
            mainVar.isDeleting = true;
            // The runnables read position back from this field, and because of the guard above, a
            // dropped delete never overwrites it.
            this.position = position;
            mainVar.executeTask(new DialogTabMainSubViewDelete(this));
        }
    }

    @Override // com.mycompany.app.quick.TabSubView.TabSubListener
    public void onListSave() {
        DialogTabMain mainVar = main;
        if (mainVar.tabListener != null) {
            // Saving has no busy flag, unlike delete and load.
            mainVar.executeTask(new DialogTabMainSubViewRefresh(this));
        }
    }

    @Override // com.mycompany.app.quick.TabSubView.TabSubListener
    public void onTabChecked(int index, boolean keepScroll, boolean animate) {
        DialogTabMain dialogTabMain = main;
        if (!dialogTabMain.isLoading) {
            // isLoading is set before tabListener is checked and cleared again if the listener is
            // null, so the three fields are stored even when no load runs.
            dialogTabMain.isLoading = true;
            this.index = index;
            this.keepScroll = keepScroll;
            this.animate = animate;
            if (dialogTabMain.tabListener != null) {
                dialogTabMain.executeTask(new DialogTabMainSubViewLoad(this));
            } else {
                dialogTabMain.isLoading = false;
            }
        }
    }

    @Override // com.mycompany.app.quick.TabSubView.TabSubListener
    public void onClose() {
        main.dismissSubView();
    }
}
