package com.mycompany.app.dialog;

class DialogTabMini$TabGrid$6$1 implements Runnable {
	public final DialogTabMini$TabGrid$6 dragListener;

	public DialogTabMini$TabGrid$6$1(DialogTabMini$TabGrid$6 dialogTabMini$TabGrid$6) {
		this.dragListener = dialogTabMini$TabGrid$6;
	}

	@Override // java.lang.Runnable
	public final void run() {
		DialogTabMini.TabGrid tabGrid = dragListener.tabGrid;
		if (tabGrid.tabAdapter == null || tabGrid.owner.tabHost == null) {
			return;
		}
		if (tabGrid.owner.isDragging) {
			tabGrid.tabAdapter.notifyItems(true);
			tabGrid.owner.updateTabList();
		}
		tabGrid.owner.isDragging = false;
	}
}
