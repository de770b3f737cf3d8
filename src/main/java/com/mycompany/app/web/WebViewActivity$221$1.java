/*
 * Runnable that shows the install prompt as a bottom dialog, and does nothing once the activity
 * has finished or while an install dialog is already open.
 */
package com.mycompany.app.web;

import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;

class WebViewActivity$221$1 implements Runnable {
	public final WebViewActivity$221 outer;
	public WebViewActivity$221$1(WebViewActivity$221 outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		if (outer.activity.isFinished || outer.activity.installDialog != null) return;
		outer.activity.closeInstallDialog();
		outer.activity.installDialog = new MyDialogBottom(outer.activity);
		// The dialog's bottom view uses the message layout and the $222 callback.
		outer.activity.installDialog.setBotView(R.layout.dialog_message, new WebViewActivity$222(outer.activity));
		outer.activity.installDialog.setOnDismissListener(new WebViewActivity$218(outer.activity));
	}
}
