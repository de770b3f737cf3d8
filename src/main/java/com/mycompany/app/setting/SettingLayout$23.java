/*
 * Handles the popup for one icon in either list. Id 1 moves the icon into the other list, id 2
 * resets it to kind 0, and any other id opens the icon dialog for it. The index and kind identify
 * the tapped icon, and fromFirstList tells whether it came from the top list.
 */
package com.mycompany.app.setting;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

class SettingLayout$23 implements PopupMenu.OnMenuItemClickListener {
    public final SettingLayout owner;
    public final boolean fromFirstList;
    public final int index;
    public final int kind;

    public SettingLayout$23(int index, int kind, SettingLayout owner, boolean fromFirstList) {
        this.owner = owner;
        this.fromFirstList = fromFirstList;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (owner.topAdapter == null || owner.bottomAdapter == null) {
            return true;
        }
        int resId = item.getItemId();
        if (resId == 1) {
            // The target is the top list when the icon comes from the bottom, and a full target
            // cancels the move.
            boolean isUp = !fromFirstList;
            if (SettingLayout.isListFull(owner, isUp)) {
                return true;
            }
            int outPos;
            int pos = index;
            // The last item of one list goes to the end of the other list
            if (owner.topAdapter != null && owner.bottomAdapter != null) {
                if (pos != 0) {
                    if (fromFirstList) {
                        pos = pos >= owner.topAdapter.getItemCount() - 1 ?
                                owner.bottomAdapter.getItemCount() : pos;
                    } else {
                        pos = pos >= owner.bottomAdapter.getItemCount() - 1 ?
                                owner.topAdapter.getItemCount() : pos;
                    }
                }
            }
            // The icon leaves its source before it is added to the target, and the position
            // addItem returns is the one scrolled into view.
            if (fromFirstList) {
                owner.topAdapter.removeItem(index);
                outPos = owner.bottomAdapter.addItem(pos, kind);
            } else {
                owner.bottomAdapter.removeItem(index);
                outPos = owner.topAdapter.addItem(pos, kind);
            }
            owner.updateState();
            owner.scrollToItem(outPos, isUp);
            return true;
        }
        if (resId == 2) {
            if (fromFirstList) {
                // Id 2 replaces the icon with kind 0 for the current layout type.
                owner.topAdapter.setItem(index, 0, owner.layoutType);
            } else {
                owner.bottomAdapter.setItem(index, 0, owner.layoutType);
            }
            // Clearing a kind-1 icon shows the move layout again, the reverse of SettingLayout$26,
            // which hides it after adding a kind-1 icon.
            if (kind == 1) {
                owner.moveLayout.setVisibility(View.VISIBLE);
            }
            owner.updateState();
            return true;
        }
        // Any other id opens the icon dialog for this index and kind on the icon's own list.
        SettingLayout.showIconDialog(index, kind, owner, fromFirstList);
        return true;
    }
}
