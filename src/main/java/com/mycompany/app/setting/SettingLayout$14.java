/*
 * Listens to the bottom list's drag helper. It keeps owner.bottomDragging true only while an item
 * is in drag state, and it applies each reported move to the bottom adapter.
 */
package com.mycompany.app.setting;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.mycompany.app.quick.MenuDragHelper;

class SettingLayout$14 implements MenuDragHelper.MenuDragListener {
    public final SettingLayout owner;

    public SettingLayout$14(SettingLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void onDragStateChanged(int state) {
        if (state == ItemTouchHelper.ACTION_STATE_DRAG) {
            owner.bottomDragging = true;
        } else {
            owner.bottomDragging = false;
        }
    }

    @Override
    public final void onItemMoved(int fromPos, int toPos) {
        if (owner.bottomAdapter == null) {
            return;
        }
        owner.bottomAdapter.moveItem(fromPos, toPos);
    }
}
