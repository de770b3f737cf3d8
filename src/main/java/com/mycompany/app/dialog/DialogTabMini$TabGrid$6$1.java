package com.mycompany.app.dialog;

class DialogTabMini$TabGrid$6$1 implements Runnable {
	public final DialogTabMini$TabGrid$6 dragListener;

	public DialogTabMini$TabGrid$6$1(DialogTabMini$TabGrid$6 dialogTabMini$TabGrid$6) {
		this.dragListener = dialogTabMini$TabGrid$6;
	}

	@Override // java.lang.Runnable
	public final void run() {
		DialogTabMini.TabGrid tabGrid = dragListener.tabGrid;
		if (tabGrid.adapter == null || tabGrid.this$0.menuView == null) {
			return;
		}
		if (tabGrid.this$0.isDragging) {
			tabGrid.adapter.notifyItems(true);
			tabGrid.this$0.updateTabList();
		}
		tabGrid.this$0.isDragging = false;
	}
}
