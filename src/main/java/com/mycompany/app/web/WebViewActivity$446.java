/*
 * Handles the area overlay's buttons. Close toggles the area view. Edit reads a command string
 * from page JavaScript into WebViewActivity$452. Script runs the cached area script built around
 * PrefRead.areaOption. Guide opens a DialogGuideArea unless the activity is stopped or another
 * dialog is showing.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.dialog.DialogGuideArea;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefRead;
import com.mycompany.app.wview.WebAreaView;

class WebViewActivity$446 implements WebAreaView.WebAreaListener {
	public final WebViewActivity activity;

	public WebViewActivity$446(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAreaClose() {
		this.activity.toggleAreaView(true);
	}

	@Override
	public final void onAreaEdit() {
		if (this.activity.areaView != null) {
			WebNestView webView = this.activity.webView;
			if (webView != null) {
				// The script returns null when window.sbcmd is unset; otherwise it returns sbcmd
				// followed by each window.sbattr entry prefixed with '!@!', with falsy entries
				// written as 'null', e.g. cmd 'a' with entries ['x',''] gives 'a!@!x!@!null'.
				webView.evaluateJavascript("(function(){if(!window.sbcmd)return null;var cmd=window.sbcmd;var eles=window.sbattr;if(eles){eles.forEach((ele)=>{if(!ele)ele='null';cmd+='!@!'+ele;});}return cmd;})();",
						new WebViewActivity$452(this.activity));
			}
		}
	}

	@Override
	public final void onAreaScript() {
		WebViewActivity webViewActivity = this.activity;
		// both script parts are loaded once and cached on the activity
		if (webViewActivity.areaView == null
				|| TextUtils.isEmpty(webViewActivity.areaScriptHead) && TextUtils.isEmpty(webViewActivity.areaScriptHead = MainUtil.getAreaScript(0))
				|| TextUtils.isEmpty(webViewActivity.areaScriptTail) && TextUtils.isEmpty(webViewActivity.areaScriptTail = MainUtil.getAreaScript(1))) {
			// Nothing runs without a live area view or when either part is still empty after
			// loading.
			return;
		}
		// Result is head, then "true;" or "false;" from PrefRead.areaOption, then tail.
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(webViewActivity.areaScriptHead);
		stringBuilder.append(PrefRead.areaOption ? "true;" : "false;");
		stringBuilder.append(webViewActivity.areaScriptTail);
		MainUtil.runJs(webViewActivity.webView, stringBuilder.toString(), true);
	}

	@Override
	public final void onAreaGuide() {
		if (this.activity.isStopped || this.activity.isDialogShown()) {
			return;
		}
		// Other dialogs are dismissed first; guideMode is set only after the dialog and its
		// dismiss listener exist.
		this.activity.dismissDialogs();
		this.activity.dialogGuideArea = new DialogGuideArea(this.activity, 0, new WebViewActivity$453(this.activity));
		this.activity.dialogGuideArea.setOnDismissListener(new WebViewActivity$454(this.activity));
		this.activity.dialogGuideArea.guideMode = true;
	}
}
