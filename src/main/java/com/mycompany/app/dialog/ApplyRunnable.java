/*
 * Applies the current tab as a checked item. It marks the item at curIndex in the adapter for the
 * active view mode and calls applyChecked, then posts ApplyResultRunnable with the outcome on the
 * main handler.
 */
package com.mycompany.app.dialog;

import android.os.Handler;

import com.mycompany.app.web.WebTabAdapter;

class ApplyRunnable implements Runnable{
    public final ApplyClickListener parent;
    public ApplyRunnable(ApplyClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        final int curIndex = parent.owner.main.curIndex;
        final WebTabAdapter adapter = parent.owner.main.getAdapter(parent.owner.main.isGrid);
        if (adapter == null) return;
        final WebTabAdapter.WebTabItem item = adapter.getItem(curIndex);
        // Only an item with at least one sub item is applied; otherwise the task ends by
        // posting a failed result.
        if (item == null || item.subItems == null || item.subItems.isEmpty()) {
            final Handler failHandler = parent.owner.main.handler;
            if (failHandler != null) failHandler.post(new ApplyResultRunnable(this, false));
            return;
        }
        item.checked = true;
        final boolean isSingle = adapter.getTabCount() == 1;
        final boolean result = adapter.applyChecked(isSingle);
        final Handler handler = parent.owner.main.handler;
        if (handler == null) {
            return;
        }

        final ApplyResultRunnable applyResultRunnable = new ApplyResultRunnable(this, result);
        handler.post(applyResultRunnable);
    }
}
