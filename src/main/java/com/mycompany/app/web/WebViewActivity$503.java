/*
 * Handles the choice made in the web select dialog. Types 10 and 11 start a camera capture, and
 * other types start a media picker. The selection state lives in the activity's mSelect fields.
 * Failed launches call finishSelect(null) and return, while permission requests and successful
 * launches end with refreshPending set.
 */
package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogWebSelect;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class WebViewActivity$503 implements DialogWebSelect.WebSelectListener {
    public final WebViewActivity activity;

    public WebViewActivity$503(final WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(final int type) {
        if (type == 10) {
            // A true result from requestPermission stops here with refreshPending set, without
            // starting the capture.
            if (MainUtil.requestPermission(this.activity, 29)) {
                this.activity.refreshPending = true;
                return;
            }
            // A null intent means no capture was started, so the selection is finished empty.
            this.activity.mSelectIntent = MainUtil.startCapture(9, this.activity, false);
            if (this.activity.mSelectIntent == null) {
                this.activity.finishSelect(null);
                return;
            }
        }
        else if (type == 11) {
            if (MainUtil.requestPermission(this.activity, 30)) {
                this.activity.refreshPending = true;
                return;
            }
            // Same path as type 10, but with request code 30 and the final flag passed as true.
            this.activity.mSelectIntent = MainUtil.startCapture(9, this.activity, true);
            if (this.activity.mSelectIntent == null) {
                this.activity.finishSelect(null);
                return;
            }
        }
        else {
            // Types 4 and 5 first try the picker with code 9; a true result ends here.
            if (type == 4 || type == 5) {
                if (MainUtil.startMediaPicker(this.activity, type, true, 9)) {
                    this.activity.refreshPending = true;
                    return;
                }
            }
            // For type 4, a second picker with code 10 moves mSelectTemp into mSelectFirst before
            // returning.
            if (type == 4) {
                if (MainUtil.startMediaPicker(10, this.activity, true)) {
                    this.activity.mSelectFirst = this.activity.mSelectTemp;
                    this.activity.mSelectTemp = null;
                    this.activity.refreshPending = true;
                    return;
                }
            }
            // Other types, and types 4 or 5 whose earlier launches returned false, reach the
            // picker with code 11. A false result shows a toast and finishes empty; a true result
            // moves mSelectTemp into mSelectSecond.
            if (!MainUtil.startMediaPicker(this.activity, type, true, 11)) {
                MainUtil.showToast(this.activity, R.string.apps_none);
                this.activity.finishSelect(null);
                return;
            }
            this.activity.mSelectSecond = this.activity.mSelectTemp;
            this.activity.mSelectTemp = null;
        }
        this.activity.refreshPending = true;
    }

    @Override
    public final void onCancel() {
        // Cancelling finishes the selection with null, as a failed launch does.
        this.activity.finishSelect(null);
    }
}
