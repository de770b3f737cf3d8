/*
 * Handles callbacks from the TabSubView that DialogTabMini$45 builds, applying each one to the
 * adapter for the active list chosen by mSecondList. Sort-key and move changes are saved at once.
 * Deletes and releases run through runTask and then hop back to the handler through nested
 * Runnables. Their inputs sit in fields here because those Runnables read them later. subDeleting
 * and subReleasing act as busy flags: a request arriving while one is set is dropped. Each flag is
 * cleared at the end of its chain or when no adapter is found.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.quick.TabSubView;
import com.mycompany.app.web.WebTabAdapter;

class DialogTabMini$46 implements TabSubView.TabSubListener {
    public final DialogTabMini dialog;

    public DialogTabMini$46(DialogTabMini dialogTabMini) {
        this.dialog = dialogTabMini;
    }

    @Override
    public void onSortKeyChanged(long sortKey) {
        WebTabAdapter tabAdapter = dialog.getAdapter(dialog.mSecondList);
        if (tabAdapter == null) {
            return;
        }
        tabAdapter.sortKey = sortKey;
        dialog.saveTabs();
        // sortChanged is raised only after the new key has been stored and saved.
        dialog.sortChanged = true;
    }

    @Override
    public void onTabSelected(int index, long sortKey) {
        if (dialog.tabListener == null) {
            return;
        }
        WebTabAdapter tabAdapter = dialog.getAdapter(dialog.mSecondList);
        if (tabAdapter == null) {
            return;
        }
        // Unlike onTabSelectedNoKey, a keyed selection clears all checks and takes the new sortKey
        // before switching to sub mode.
        tabAdapter.resetCheck();
        tabAdapter.sortKey = sortKey;
        tabAdapter.setSubMode(true);
        DialogTabMini.updateList(dialog, index);
    }

    @Override
    public void onTabSelectedNoKey(int index) {
        if (dialog.tabListener == null) {
            return;
        }
        WebTabAdapter tabAdapter = dialog.getAdapter(dialog.mSecondList);
        if (tabAdapter == null) {
            return;
        }
        tabAdapter.setSubMode(true);
        DialogTabMini.updateList(dialog, index);
    }

    @Override
    public void onTabDeleteRequest(int index) {
        // Goes straight to DialogTabMini.deleteTab without the subDeleting guard used by
        // onTabDeleteConfirm.
        DialogTabMini.deleteTab(dialog, index, dialog.mSecondList);
    }

    @Override
    public void onTabMoved(int fromIdx, int toIdx) {
        if (dialog.tabListener == null) {
            return;
        }
        WebTabAdapter tabAdapter = dialog.getAdapter(dialog.mSecondList);
        if (tabAdapter == null) {
            return;
        }
        tabAdapter.moveItem(fromIdx, toIdx);
        dialog.saveTabs();
    }

    /**
     * Index of the sub tab being deleted, read later by DialogTabMini$46$3 and
     * DialogTabMini$46$3$1$1.
     */
    public int tabIndex;

    @Override
    public void onTabDeleteConfirm(int index) {
        // A confirm arriving while a delete is in progress is ignored, so tabIndex and deleted are
        // not overwritten partway through the chain.
        if (dialog.subDeleting) {
            return;
        }
        dialog.subDeleting = true;
        tabIndex = index;
        dialog.runTask(new DialogTabMini$46$3(this));
    }

    /**
     * Result of deleteSub, written by DialogTabMini$46$3 and read by the two Runnables it leads
     * to.
     */
    public boolean deleted;

    @Override
    public void onListChanged() {
        if (dialog.tabListener == null) {
            return;
        }
        dialog.runTask(new DialogTabMini$46$2(this));
    }

    /**
     * Release inputs kept for DialogTabMini$46$1 and DialogTabMini$46$1$1; while subReleasing is
     * set they are not overwritten.
     */
    public int position;
    public boolean checked;
    public boolean scrolled;
    @Override
    public void onReleaseRequest(int pos, boolean checked, boolean scrolled) {
        if (dialog.subReleasing) {
            return;
        }
        // The flag is raised before the inputs are stored, so the Runnables always see values from
        // the accepted request.
        dialog.subReleasing = true;
        position = pos;
        this.checked = checked;
        this.scrolled = scrolled;
        if (dialog.tabListener == null) {
            return;
        }
        dialog.runTask(new DialogTabMini$46$1(this));
    }

    @Override
    public void onCloseRequest() {
        dialog.dismissTabSub();
    }

}
