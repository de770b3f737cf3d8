/*
 * Answers the file-select dialog for a web page. Types 10 and 11 start a capture through
 * MainUtil.startCapture, after any needed permission request. Other types start a media picker;
 * when a later picker is used, fileCallback moves to captureCallback or chooserCallback. Each path
 * that starts something or waits on a permission sets isWaitResult, and each path that starts
 * nothing calls cancelSelect.
 */
package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogWebSelect;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class WebSelectHandler implements DialogWebSelect.WebSelectListener {
    private final WebViewActivity activity;

    public WebSelectHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int type) {
        WebViewActivity act = activity;
        if (type == 10) {
            // When requestPermission returns true, this call only sets isWaitResult and stops; the
            // capture is not started here.
            if (MainUtil.requestPermission(act, 28)) {
                act.isWaitResult = true;
                return;
            }
            act.pickResult = MainUtil.startCapture(9, act, false);
            if (act.pickResult == null) {
                act.cancelSelect(null);
                return;
            }
        } else if (type == 11) {
            if (MainUtil.requestPermission(act, 29)) {
                act.isWaitResult = true;
                return;
            }
            act.pickResult = MainUtil.startCapture(9, act, true);
            if (act.pickResult == null) {
                act.cancelSelect(null);
                return;
            }
        } else {
            // Types 4 and 5 first try the picker with 9 and stop there on success. For example,
            // type 7 skips that try, and a type 4 that fails it tries the picker with 10 before
            // the one with 11.
            if (type != 4 && type != 5 || !MainUtil.startMediaPicker(act, type, true, 9)) {
                if (type == 4 && MainUtil.startMediaPicker(10, act, true)) {
                    act.captureCallback = act.fileCallback;
                    act.fileCallback = null;
                } else if (MainUtil.startMediaPicker(act, type, true, 11)) {
                    act.chooserCallback = act.fileCallback;
                    act.fileCallback = null;
                } else {
                    MainUtil.showToast(act, R.string.apps_none);
                    act.cancelSelect(null);
                    return;
                }
            }
        }
        act.isWaitResult = true;
    }

    @Override
    public void onCancel() {
        activity.cancelSelect(null);
    }
}
