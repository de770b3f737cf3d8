/*
 * Brings the switches on screen in line with the enabled state ChildSwitchUpdater just saved. It
 * walks the child views currently attached to the adapter's parentView and sets the switch of each
 * row in pendingGroup to pendingRefresh. It then posts SwitchViewRefresher to expandView to hide
 * the cover. Nothing is done without an adapter.
 */
package com.mycompany.app.main;

import android.view.View;
import android.view.ViewGroup;

class SwitchViewUpdater implements Runnable {
    public final ChildSwitchUpdater owner;

    public SwitchViewUpdater(ChildSwitchUpdater owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        MainListView v = owner.listView;
        MainListAdapter adapter = v.listAdapter;
        if (adapter == null) return;
        int pendingGroup = v.pendingGroup;
        boolean pendingRefresh = v.pendingRefresh;
        ViewGroup child = adapter.parentView;
        if (child != null) {
            int count = child.getChildCount();
            for (int i = 0; i < count; i++) {
                View group = adapter.parentView.getChildAt(i);
                if (group == null) continue;
                Object tag = group.getTag();
                if (tag == null) continue;
                // Only rows tagged with a ChildHolder are touched. Any other tags and untagged
                // views are passed over.
                if (tag instanceof MainListAdapter.ChildHolder) {
                    MainListAdapter.ChildHolder holder = (MainListAdapter.ChildHolder) tag;
                    // Rows of other groups keep their switch state, and rows not currently
                    // attached are not visited here.
                    if (holder.groupPos != pendingGroup) continue;
                    if (holder.switchView != null) holder.switchView.setChecked(pendingRefresh, false);
                }
            }
        }
        if (v.expandView == null) return;
        v.expandView.post(new SwitchViewRefresher(this));
    }
}
