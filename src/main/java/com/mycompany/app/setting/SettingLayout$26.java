/*
 * Adds an icon of kind 1 at position 1 of the list chosen in the move popup, then hides the move
 * layout and scrolls to the new icon.
 */
package com.mycompany.app.setting;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

class SettingLayout$26 implements PopupMenu.OnMenuItemClickListener {
    public final SettingLayout owner;

    public SettingLayout$26(SettingLayout owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (owner.topAdapter == null) {
            return true;
        }
        // Id 1 means down, into the bottom list, so the fullness check takes !isDown, which is
        // true for the top list.
        boolean isDown = item.getItemId() == 1;
        if (SettingLayout.isListFull(owner, !isDown)) {
            return true;
        }
        int outPos;
        if (isDown) {
            outPos = owner.bottomAdapter.addItem(1, 1);
        } else {
            outPos = owner.topAdapter.addItem(1, 1);
        }
        // With the kind-1 icon placed, the move layout is hidden; SettingLayout$23 shows it again
        // when that icon is cleared.
        owner.moveLayout.setVisibility(View.GONE);
        owner.updateState();
        owner.scrollToItem(outPos, !isDown);
        return true;
    }
}
