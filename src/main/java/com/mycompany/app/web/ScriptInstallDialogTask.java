package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.dialog.DialogSetMsg;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

/**
 * Builds and shows the confirmation dialog for installing or updating the user script at
 * scriptUrl, using scriptInstalled from ScriptInstallCheckTask. Apply goes to ScriptApplyListener
 * and dismissal goes to InstallDialogDismissListener.
 */
class ScriptInstallDialogTask implements Runnable {
    public final ScriptInstallCheckTask activityTask;

    public ScriptInstallDialogTask(ScriptInstallCheckTask scriptInstallCheckTask) {
        this.activityTask = scriptInstallCheckTask;
    }

    @Override
    public final void run() {
        if (!this.activityTask.activity.isClosing) {
            // No new dialog is created while one is already shown or the activity is closing.
            if (this.activityTask.activity.installDialog == null) {
                this.activityTask.activity.closeInstallDialog();
                String url = this.activityTask.activity.scriptUrl;
                boolean installed = this.activityTask.activity.scriptInstalled;
                String title = MainUtil.getScriptTitle(this.activityTask.activity.context, url);
                // The message has these lines: the title string inside "< " and " >", the script
                // title if getScriptTitle returns one, the install confirm text, and the
                // already-installed note when installed. A script with no title gives two lines,
                // or three when it is installed.
                StringBuilder sb = new StringBuilder();
                sb.append("< ");
                sb.append(this.activityTask.activity.getString(R.string.user_script_title));
                sb.append(" >\n");
                if (!TextUtils.isEmpty(title)) {
                    sb.append(title);
                    sb.append("\n");
                }
                sb.append(this.activityTask.activity.getString(R.string.install_confirm));
                if (installed) {
                    sb.append("\n");
                    sb.append(this.activityTask.activity.getString(R.string.already_install));
                }
                // An installed script gets the update button label; otherwise it gets install.
                this.activityTask.activity.installDialog = new DialogSetMsg(this.activityTask.activity, sb.toString(), installed ? R.string.update : R.string.install, new ScriptApplyListener(this.activityTask.activity));
                this.activityTask.activity.installDialog.setOnDismissListener(new InstallDialogDismissListener(this.activityTask.activity));
            }
        }
    }
}
