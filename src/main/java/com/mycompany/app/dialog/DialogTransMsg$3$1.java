package com.mycompany.app.dialog;

class DialogTransMsg$3$1 implements Runnable {
	public final DialogTransMsg$3 owner;

	public DialogTransMsg$3$1(DialogTransMsg$3 dialogTransMsg$3) {
		this.owner = dialogTransMsg$3;
	}

	@Override // java.lang.Runnable
	public final void run() {
		DialogSetDesk.SetDeskListener setDeskListener = this.owner.dialog.listener;
		if (setDeskListener != null) {
			setDeskListener.onDeskChanged(true);
		}
		this.owner.dialog.clickPending = false;
	}
}
