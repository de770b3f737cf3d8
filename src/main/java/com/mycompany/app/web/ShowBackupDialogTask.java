/*
 * Turns the script result stored by ReceiveValueCallback into the edit-area dialog. It takes and
 * clears areaValue, then decodes and trims it. If nothing usable is left it shows a toast.
 * Otherwise it replaces any open edit dialog with a new one for the current page, with save and
 * dismiss listeners attached.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.dialog.DialogEditArea;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class ShowBackupDialogTask implements Runnable {

    private final ReceiveValueCallback parentCallback;

    public ShowBackupDialogTask(ReceiveValueCallback parentCallback) {
        this.parentCallback = parentCallback;
    }

    @Override
    public void run() {
        String inputTemp = parentCallback.activity.areaValue;
        // areaValue is cleared before the pause and dialog checks, so a skipped result is dropped
        // and not shown later.
        parentCallback.activity.areaValue = null;
        if (parentCallback.activity.isPaused || parentCallback.activity.isDialogShown()) return;

        String script = null;
        if (!TextUtils.isEmpty(inputTemp)) {
            String temp = MainUtil.parseJsString(inputTemp);
            script = MainUtil.trimJsResult(temp);
        }

        // The results "null" and "undefined" count as empty and lead to the toast.
        if (TextUtils.isEmpty(script) || "null".equals(script) || "undefined".equals(script)) {
            script = null;
        }

        if (TextUtils.isEmpty(script)) {
            MainUtil.showToast(parentCallback.activity, R.string.backup_target);
            return;
        }

        if (parentCallback.activity.editAreaDialog != null) {
            parentCallback.activity.editAreaDialog.dismiss();
            parentCallback.activity.editAreaDialog = null;
        }

        // Default allow is true only when agentType is 3 and agentFixed is set.
        boolean isDefaultAllow = (parentCallback.activity.agentType == 3
                && parentCallback.activity.agentFixed);
        parentCallback.activity.editAreaDialog = new DialogEditArea(parentCallback.activity,
                parentCallback.activity.pageUrl, parentCallback.activity.pageHost, script, isDefaultAllow,
                new EditAreaSaveListener(parentCallback.activity));
        // The dismiss listener clears editAreaDialog only while it still holds this dialog.
        parentCallback.activity.editAreaDialog.setOnDismissListener(new EditDialogDismissListener(parentCallback.activity));
    }
}
