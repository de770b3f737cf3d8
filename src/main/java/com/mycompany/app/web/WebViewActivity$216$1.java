/*
 * Builds the install-or-update offer for the address in mScriptUrl. The message holds the user
 * script title, the script's own title when one is found, the install prompt and, for a script
 * already stored, a note saying so. Confirming goes to WebViewActivity$217 and dismissing to
 * WebViewActivity$218.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.dialog.DialogSetMsg;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class WebViewActivity$216$1 implements Runnable {

    public final WebViewActivity$216 owner;
    public WebViewActivity$216$1 (WebViewActivity$216 self) {
        owner = self;
    }

    @Override
    public void run() {
        WebViewActivity activity = owner.activity;
        // An open offer is never replaced, and a finished activity gets none.
        if (activity.isFinished || activity.mScriptMsgDialog != null) {
            return;
        }

        // 다이얼로그 생성
        activity.closeScriptMsgDialog();
        String uri = activity.mScriptUrl;
        boolean isInstalled = activity.mScriptInstalled;
        String desc = MainUtil.getScriptTitle(activity.context, uri);

        StringBuilder msg = new StringBuilder();
        msg.append("< ").append(activity.getString(R.string.user_script_title)).append(" >\n");
        if (!TextUtils.isEmpty(desc)) {
            msg.append(desc).append("\n");
        }
        msg.append(activity.getString(R.string.install_confirm));
        if (isInstalled) {
            msg.append("\n").append(activity.getString(R.string.already_install));
        }
        // mScriptInstalled, set before this step was posted, picks both the extra note and whether
        // the button reads update or install.
        int titleId = isInstalled ? R.string.update : R.string.install;

        activity.mScriptMsgDialog = new DialogSetMsg(activity, msg.toString(), titleId,
                new WebViewActivity$217(activity));
        // The dismiss listener clears mScriptUrl, so the pending address is dropped however the
        // dialog closes.
        activity.mScriptMsgDialog.setOnDismissListener(new WebViewActivity$218(activity));
    }
}
