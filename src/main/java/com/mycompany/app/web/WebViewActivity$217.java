/*
 * On confirming the offer, takes the pending script address, clears it and closes the offer. It
 * then opens a DialogUpdateScript for that address, whose result reloads user scripts.
 */
package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogSetFull;
import com.mycompany.app.dialog.DialogUpdateScript;

class WebViewActivity$217 implements DialogSetFull.DialogApplyListener {

    public final WebViewActivity activity;
    public WebViewActivity$217 (WebViewActivity context) {
        activity = context;
    }

    @Override
    public void onApply() {
        // The address is read before the field is cleared, so the update dialog still gets it
        // although mScriptUrl is null afterwards.
        String uri = activity.mScriptUrl;
        activity.mScriptUrl = null;
        activity.closeScriptMsgDialog();
        if (activity.isFinished || activity.updateScriptDialog != null) {
            return;
        }

        // 다이얼로그 생성
        activity.updateScriptDialog = new DialogUpdateScript(activity, null,
                null, uri, new WebViewActivity$219(activity));
        activity.updateScriptDialog.setOnDismissListener(new WebViewActivity$220(activity));
    }
}
