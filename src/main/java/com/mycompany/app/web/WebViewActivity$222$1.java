/*
 * Click handler that replaces the install prompt with the script update dialog. It takes the
 * pending script address, closes the install dialog, then opens DialogUpdateScript for that
 * address unless the activity has finished or one is already open.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.dialog.DialogUpdateScript;

class WebViewActivity$222$1 implements View.OnClickListener {
	public final WebViewActivity$222 outer;
	public WebViewActivity$222$1(WebViewActivity$222 outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		// The address is read and then cleared, so the pending value is used by one click only.
		String address = outer.activity.mScriptUrl;
		outer.activity.mScriptUrl = null;
		outer.activity.closeInstallDialog();
		// The install dialog is closed before this check, so a finished activity still has it
		// closed.
		if (outer.activity.isFinished) return;
		if (outer.activity.updateScriptDialog != null) return;
		if (outer.activity.updateScriptDialog != null) {
			outer.activity.updateScriptDialog.dismiss();
			outer.activity.updateScriptDialog = null;
		}
		outer.activity.updateScriptDialog = new DialogUpdateScript(outer.activity, null, null, address,
				new WebViewActivity$219(outer.activity));
		outer.activity.updateScriptDialog.setOnDismissListener(new WebViewActivity$220(outer.activity));
	}
}
