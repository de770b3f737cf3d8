package com.mycompany.app.dialog;

import android.os.Handler;

import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.quick.TabDragHelper;
import com.mycompany.app.web.WebTabAdapter;

/**
 * Drag callbacks from TabDragHelper that keep swipeClosing and isDragging in step with the
 * gesture.
 */
class DialogTabMini$TabGrid$6 implements TabDragHelper.TabDragListener {
	public final DialogTabMini.TabGrid tabGrid;

	public DialogTabMini$TabGrid$6(DialogTabMini.TabGrid tabGrid) {
		this.tabGrid = tabGrid;
	}

	@Override // com.mycompany.app.quick.TabDragHelper.TabDragListener
	public final void onDragStateChanged(int i) {
		DialogTabMini.TabGrid tabGrid = this.tabGrid;
		DialogTabMini dialogTabMini = tabGrid.owner;
		if (i == 1) {
			dialogTabMini.swipeClosing = PrefZone.mSwipeDelete;
			dialogTabMini.isDragging = false;
		} else if (i == 2) {
			dialogTabMini.swipeClosing = false;
			dialogTabMini.isDragging = true;
		} else if (i == 0) {
			if (tabGrid.tabAdapter == null || tabGrid.owner.tabHost == null) {
				return;
			}
			Handler handler = tabGrid.owner.handler;
			if (handler == null) {
				return;
			}
			handler.post(new DialogTabMini$TabGrid$6$1(this));
		}
	}

	@Override // com.mycompany.app.quick.TabDragHelper.TabDragListener
	public final boolean canSwap(int i, int i2) {
		WebTabAdapter webTabAdapter = this.tabGrid.tabAdapter;
		if (webTabAdapter == null) {
			return false;
		}
		return webTabAdapter.canMove(i, i2);
	}

	@Override // com.mycompany.app.quick.TabDragHelper.TabDragListener
	public final void onSwapped(int i, int i2) {
		DialogTabMini.TabGrid tabGrid = this.tabGrid;
		if (tabGrid.tabAdapter == null) {
			return;
		}
		tabGrid.owner.setDragTab(-1, false, tabGrid.privateMode);
		this.tabGrid.tabAdapter.moveItem(this.tabGrid.recyclerView, i, i2);
		this.tabGrid.owner.updateTabList();
		DialogTabMini dialogTabMini2 = this.tabGrid.owner;
		dialogTabMini2.swipeClosing = false;
		dialogTabMini2.isDragging = false;
	}

	@Override // com.mycompany.app.quick.TabDragHelper.TabDragListener
	public final void onDropped(int i) {
		DialogTabMini dialogTabMini = this.tabGrid.owner;
		if (dialogTabMini.swipeClosing) {
			dialogTabMini.swipeClosing = false;
			this.tabGrid.closeTab(i);
		}
	}

	@Override // com.mycompany.app.quick.TabDragHelper.TabDragListener
	public final void onDragPositionChanged(int i) {
		this.tabGrid.owner.dragPosition = i;
	}
}
