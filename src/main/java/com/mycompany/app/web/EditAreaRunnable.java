/*
 * Runs on the UI thread after a page script has returned the selected area's value. It takes the
 * stored value, normalises it and opens a DialogEditArea. EditAreaResultListener handles applying,
 * and EditAreaDismissListener clears the field when the editor closes.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.dialog.DialogEditArea;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class EditAreaRunnable implements Runnable {

    final EditAreaValueCallback owner;

    EditAreaRunnable(EditAreaValueCallback Owner) {
        owner = Owner;
    }

    @Override
    public void run() {
        WebViewActivity activity = owner.activity;
        // The value is cleared before any early return, so a later run cannot pick up a stale
        // result.
        String value = activity.areaValue;
        activity.areaValue = null;
        if (activity.isClosing || activity.isBlocked()) {
            return;
        }
        if (TextUtils.isEmpty(value)) {
            value = null;
        } else {
            // The value is parsed and trimmed. Empty results and the literal results "null" and
            // "undefined" all become null and end in the toast below.
            value = MainUtil.trimJsResult(MainUtil.parseJsString(value));
            if (TextUtils.isEmpty(value) || "null".equals(value)
                    || "undefined".equals(value)) {
                value = null;
            }
        }
        if (TextUtils.isEmpty(value)) {
            MainUtil.showToast(activity, R.string.backup_target);
            return;
        }
        // Only one editor is kept, so any open one is dismissed and cleared before the new one is
        // created.
        if (activity.editAreaDialog != null) {
            activity.editAreaDialog.dismiss();
            activity.editAreaDialog = null;
        }
        boolean isCss = false;
        // CSS editing is chosen only when page mode 3 is also switched on.
        if (activity.pageMode == 3 && activity.pageModeOn) {
            isCss = true;
        }
        activity.editAreaDialog =
                new DialogEditArea(activity, activity.pageUrl, activity.pageHost, value, isCss,
                        new EditAreaResultListener(activity));
        activity.editAreaDialog.setOnDismissListener(new EditAreaDismissListener(activity));
    }
}
