/*
 * Handles confirmation of a text-entry dialog. An empty entry only shows an invalid-path toast.
 * Otherwise the text is passed as the URI to the primary view for the current side, crop mode is
 * switched on and the pending flags are cleared. The screen is then locked to portrait for the
 * left side or to sensor landscape for the right side.
 */
package com.mycompany.app.main.image;

import android.content.pm.ActivityInfo;
import android.text.TextUtils;

import com.mycompany.app.dialog.DialogEditText;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class MainImageQuick$24 implements DialogEditText.EditTextListener {
    public final MainImageQuick activity;

    public MainImageQuick$24(MainImageQuick activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm(String text) {
        MainImageQuick activity = this.activity;
        // The dialog is dismissed before the text is validated, so an empty entry still closes it.
        activity.dismissEditDialog();
        if (TextUtils.isEmpty(text)) {
            MainUtil.showToast(activity, R.string.invalid_path);
            return;
        }
        MainImageView mainImageView = activity.getPrimaryView(activity.isRightSide);
        if (mainImageView == null) {
            return;
        }
        mainImageView.setImageUri(null, text, null, null);
        activity.isRightSide = activity.isRightSide;
        activity.pendingRequest = false;
        activity.pendingCrop = false;
        // Portrait is the default; only the right side switches the target to sensor landscape.
        int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        activity.setCropMode(true);
        if (activity.isRightSide) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        }
        // An exception from reading the requested orientation is swallowed and the orientation is
        // set anyway; when it already matches, no call is made.
        try {
            if (orientation == activity.getRequestedOrientation()) {
                return;
            }
        } catch (Exception e) {
        }
        MainUtil.setOrientation(activity, orientation);
    }

    @Override
    public final void onCancel() {
    }
}
