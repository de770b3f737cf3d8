/*
 * Handles the icon menu. Position 1 picks an image, 2 starts a camera capture after the permission
 * check, 3 opens the colour dialog, and any other position opens DialogQuickIcon for the typed
 * URL. At most one of the two dialogs is open at a time, and any focused field's keyboard is
 * hidden first. Dismissal clears iconMenu and curPopup.
 */
package com.mycompany.app.quick;

import android.text.TextUtils;
import android.view.View;

import com.mycompany.app.dialog.DialogQuickColor;
import com.mycompany.app.dialog.DialogQuickIcon;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyPopupMenu;

class QuickAdd$27 implements MyPopupMenu.MyPopupListener {
    public final QuickAdd owner;

    public QuickAdd$27(QuickAdd owner) {
        this.owner = owner;
    }

    @Override
    public boolean onItemClick(View view, int position) {
        if (this.owner.nameEdit == null) {
            return true;
        } else {
            // Only the focused field can own the keyboard, so only that field's keyboard is hidden
            // before a picker or dialog opens.
            if (this.owner.nameEdit.isFocused()) {
                MainUtil.hideKeyboard(this.owner.context, this.owner.nameEdit);
            } else if (this.owner.urlEdit.isFocused()) {
                MainUtil.hideKeyboard(this.owner.context, this.owner.urlEdit);
            }

            if (position == 1) {
                // Request code 9 is shared by the image picker and the camera capture, so both
                // results arrive under the same code.
                MainUtil.pickImage(this.owner, 9);
                return true;
            } else if (position == 2) {
                // When this returns true, no capture starts on this click.
                if (MainUtil.requestCameraPermission(this.owner, 30)) {
                    return true;
                } else {
                    // The returned URI is kept in cameraUri so the captured image can be found
                    // when the result arrives.
                    this.owner.cameraUri = MainUtil.startCapture(9, this.owner, false);
                    return true;
                }
            } else if (position == 3) {
                // A new colour dialog opens only when neither dialog is showing.
                if (this.owner.iconDialog != null) {
                    return true;
                } else if (this.owner.colorDialog != null) {
                    return true;
                } else {
                    this.owner.closeColorDialog();
                    this.owner.colorDialog = new DialogQuickColor(this.owner, this.owner.iconColor, new QuickAdd$30(this.owner));
                    this.owner.colorDialog.setOnDismissListener(new QuickAdd$31(this.owner));
                    return true;
                }
            } else if (this.owner.iconDialog != null) {
                return true;
            } else if (this.owner.colorDialog != null) {
                return true;
            } else {
                if (this.owner.iconDialog != null) {
                    this.owner.iconDialog.dismiss();
                    this.owner.iconDialog = null;
                }

                if (this.owner.urlEdit == null) {
                    return true;
                } else {
                    // The icon dialog needs a URL; an empty field gets the keyboard and a toast,
                    // and no dialog opens.
                    String url = MainUtil.getEditText(this.owner.urlEdit, true);
                    if (TextUtils.isEmpty(url)) {
                        MainUtil.showKeyboard(this.owner.urlEdit);
                        MainUtil.showToast(this.owner, R.string.input_url);
                        return true;
                    } else {
                        this.owner.iconDialog = new DialogQuickIcon(this.owner, url, new QuickAdd$28(this.owner));
                        this.owner.iconDialog.setOnDismissListener(new QuickAdd$29(this.owner));
                        return true;
                    }
                }
            }
        }
    }

    @Override
    public void onDismiss() {
        if (this.owner.iconMenu != null) {
            this.owner.curPopup = null;
            this.owner.iconMenu.dismiss();
            this.owner.iconMenu = null;
        }

    }
}
