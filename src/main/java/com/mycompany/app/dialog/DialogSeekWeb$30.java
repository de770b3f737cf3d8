/*
 * Resets the dialog's view options once the full-settings dialog applies. It closes that dialog,
 * switches the toggle off, sets scale to 200% and text zoom to 100%, and resets the edit color to
 * fixed gradient entries. It then calls updateSetting(false).
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainConst;
import com.mycompany.app.pref.PrefEditor;

class DialogSeekWeb$30 implements DialogSetFull.DialogApplyListener
{
    public final DialogSeekWeb dialog;

    public DialogSeekWeb$30(DialogSeekWeb dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onApply() {
        dialog.closeSetDialog();
        if (dialog.mWebView == null) {
            return;
        }
        if (dialog.mSwitchOn) {
            dialog.mSwitchOn = false;
            dialog.mSwitchView.setChecked(false, false);
            // applySwitch runs only when the switch was on, so a switch that is already off is not
            // reapplied.
            dialog.applySwitch(dialog.mSwitchOn);
        }
        if (dialog.mScaleValue != 200) {
            dialog.mScaleValue = 200;
            dialog.mScaleText.setText(new StringBuilder().append(dialog.mScaleValue).append("%").toString());
            // Seek progress is offset by mSeekMin; for example, with mSeekMin 50, a value of 200
            // gives progress 150.
            dialog.mScaleSeek.setProgress(dialog.mScaleValue - dialog.mSeekMin);
        }
        if (dialog.mTextZoom != 100) {
            dialog.mTextZoom = 100;
            dialog.mZoomText.setText(new StringBuilder().append(dialog.mTextZoom).append("%").toString());
            dialog.mZoomSeek.setProgress(dialog.mTextZoom - dialog.mSeekMin);
        }
        // The text zoom is pushed to the web view even when it was already 100.
        dialog.mWebView.getSettings().setTextZoom(dialog.mTextZoom);
        dialog.mEditType = 0;
        dialog.mEditAlpha = MainConst.gradientStops[5];
        dialog.mEditColor = MainConst.gradientColorsSet1[5];
        // The button and floating view are repainted only when isEditChanged reports a difference.
        if (DialogSeekWeb.isEditChanged(dialog.mEditColor, dialog.mEditType, dialog.mEditAlpha)) {
            dialog.setEditColor(dialog.mEditColor, dialog.mEditType, dialog.mEditAlpha);
            dialog.mColorButton.setBgNorColor(PrefEditor.getAlphaColor
                    (PrefEditor.mColor, PrefEditor.mAlpha));
            if (dialog.mFltView != null) {
                dialog.mFltView.refreshColor();
            }
        }
        dialog.updateSetting(false);
    }
}
