package com.mycompany.app.dialog;

class DialogTransMsg$4$1 implements Runnable {
	public final DialogTransMsg$4 owner;

	public DialogTransMsg$4$1(DialogTransMsg$4 dialogTransMsg$4) {
		this.owner = dialogTransMsg$4;
	}

	@Override // java.lang.Runnable
	public final void run() {
		DialogSetDesk.SetDeskListener setDeskListener = this.owner.dialog.listener;
		if (setDeskListener != null) {
			setDeskListener.onDeskChanged(false);
		}
		this.owner.dialog.clickPending = false;
	}
}
