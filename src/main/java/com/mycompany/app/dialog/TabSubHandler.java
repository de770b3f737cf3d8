/*
 * Receives events from a TabSubView and applies them to the adapter of the active grid or list in
 * DialogTabMain. Moves and group id changes run inline. Delete, refresh and update are queued
 * through postTask, with their arguments stored in this object's fields for the runnables to read.
 * The deleting and updating flags on DialogTabMain act as guards, dropping a second request until
 * the chain that started the first one resets the flag.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.quick.TabSubView;
import com.mycompany.app.web.WebTabAdapter;

class TabSubHandler implements TabSubView.TabSubListener {
    /**
     * index, deleted, position, animate and keepOpen hold the input and result of the most recent
     * queued request; each new request overwrites them.
     */
    public int index;
    public boolean deleted;
    public int position;
    public boolean animate;
    public boolean keepOpen;
    public final DialogTabMain main;

    public TabSubHandler(DialogTabMain main) {
        this.main = main;
    }

    @Override
    public void onItemIdChanged(long itemId) {
        final WebTabAdapter adapter = main.getAdapter(main.isGrid);
        if (adapter == null) {
            return;
        }
        adapter.groupId = itemId;
        main.updateView();
        main.isMoved = true;
    }

    @Override
    public void onDragEnd(int position, long itemId) {
        if (main.tabList == null) {
            return;
        }
        final WebTabAdapter adapter = main.getAdapter(main.isGrid);
        if (adapter == null) {
            return;
        }
        // Items are reset before the new group id is set and the adapter is marked changed; only
        // then is the dragged position reported.
        adapter.resetItems();
        adapter.groupId = itemId;
        adapter.setChanged(true);
        DialogTabMain.notifyTabChanged(main, position);
    }

    @Override
    public void onTabSwiped(int index) {
        if (main.tabList == null) {
            return;
        }
        final WebTabAdapter adapter = main.getAdapter(main.isGrid);
        if (adapter == null) {
            return;
        }
        adapter.setChanged(true);
        DialogTabMain.notifyTabChanged(main, index);
    }

    @Override
    public void onTabSelected(int index) {
        DialogTabMain.selectTab(main, index, main.isGrid);
    }

    @Override
    public void onItemMove(int from, int to) {
        if (main.tabList == null) {
            return;
        }
        final WebTabAdapter adapter = main.getAdapter(main.isGrid);
        if (adapter == null) {
            return;
        }
        // The adapter moves the item from one position to the other, and the view is updated at
        // once without going through postTask.
        adapter.moveItem(from, to);
        main.updateView();
    }

    @Override
    public void onDeleteCheck(int index) {
        if (main.deleting) {
            return;
        }
        main.deleting = true;
        this.index = index;
        final DeleteRunnable deleteRunnable = new DeleteRunnable(this);
        main.postTask(deleteRunnable);
    }

    @Override
    public void onRefresh() {
        if (main.tabList == null) {
            return;
        }
        final RefreshRunnable refreshRunnable = new RefreshRunnable(this);
        main.postTask(refreshRunnable);
    }

    @Override
    public void onUpdate(int position, boolean animate, boolean keepOpen) {
        if (main.updating) {
            return;
        }
        main.updating = true;
        this.position = position;
        this.animate = animate;
        this.keepOpen = keepOpen;
        if (main.tabList == null) {
            main.updating = false;
            return;
        }
        final UpdateRunnable updateRunnable = new UpdateRunnable(this);
        main.postTask(updateRunnable);
    }

    @Override
    public void onFinish() {
        main.closeSubView();
    }

}
