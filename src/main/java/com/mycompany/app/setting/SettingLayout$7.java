package com.mycompany.app.setting;

import com.mycompany.app.quick.MenuDragHelper;

class SettingLayout$7 implements MenuDragHelper.MenuDragListener {
    public final SettingLayout layout;

    public SettingLayout$7(SettingLayout layout) {
        this.layout = layout;
    }

    @Override // com.mycompany.app.quick.MenuDragHelper.MenuDragListener
    public final void onDragStateChanged(int state) {
        // topDragging is true only in state 2 and is cleared by any other state.
        boolean dragging = false;
        // state 2 means an item is being dragged
        if (state == 2) {
            dragging = true;
        }
        this.layout.topDragging = dragging;
    }

    @Override // com.mycompany.app.quick.MenuDragHelper.MenuDragListener
    public final void onItemMoved(int fromPos, int toPos) {
        // Moves the top adapter's icon from fromPos to toPos so it follows the dragged item.
        if (this.layout.topAdapter != null) {
            this.layout.topAdapter.moveItem(fromPos, toPos);
        }
    }
}
