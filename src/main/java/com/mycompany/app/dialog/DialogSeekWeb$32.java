/*
 * Apply callback of the full-settings dialog that resets the preview to defaults. It closes that
 * dialog, switches the toggle off, sets the seek value to 200 and text zoom to 100, and restores
 * the preset gradient at index 5. Each control is touched only when its value differs from the
 * default. The modified flag is cleared last.
 */
package com.mycompany.app.dialog;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.main.MainConst;
import com.mycompany.app.pref.PrefEditor;
import com.mycompany.app.wview.WebFltView;

class DialogSeekWeb$32 implements DialogSetFull.DialogApplyListener {
    public final DialogSeekWeb dialog;

    public DialogSeekWeb$32(DialogSeekWeb dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onApply() {
        int i = DialogSeekWeb.MODE;
        DialogSeekWeb dialog = this.dialog;
        dialog.closeSetFullDialog();
        // Both seek bars store their value minus progressMin; for example, with progressMin 50 a
        // value of 200 sits at bar position 150.
        int progressOffset = dialog.progressMin;
        // closeSetFullDialog has already run, so the dialog closes even when there is no web view
        // to reset.
        if (dialog.webView == null) {
            return;
        }
        if (dialog.switchChecked) {
            dialog.switchChecked = false;
            dialog.switchView.setChecked(false, false);
            dialog.applySwitch(dialog.switchChecked);
        }
        if (dialog.seekPercent != 200) {
            dialog.seekPercent = 200;
            AppCompatTextView textView = dialog.seekText;
            DialogUtils.setTextAppended(new StringBuilder(), dialog.seekPercent, "%", textView);
            dialog.seekBar.setProgress(dialog.seekPercent - progressOffset);
        }
        if (dialog.textZoom != 100) {
            dialog.textZoom = 100;
            AppCompatTextView textView = dialog.textZoomText;
            DialogUtils.setTextAppended(new StringBuilder(), dialog.textZoom, "%", textView);
            dialog.textZoomSeek.setProgress(dialog.textZoom - progressOffset);
        }
        // Zoom is written to the WebView settings every time, even if textZoom already held 100.
        dialog.webView.getSettings().setTextZoom(dialog.textZoom);
        dialog.gradientOffset = 0;
        dialog.gradientColor = MainConst.gradientColorsSet1[5];
        dialog.gradientStop = MainConst.gradientStops[5];
        // The color view and the floating view refresh only when isGradientChanged reports a
        // difference for the reset values.
        if (DialogSeekWeb.isGradientChanged(dialog.gradientStop, dialog.gradientOffset, dialog.gradientColor)) {
            dialog.setGradient(dialog.gradientStop, dialog.gradientOffset, dialog.gradientColor);
            dialog.colorView.setBgNorColor(PrefEditor.getAlphaColor(PrefEditor.mColor, PrefEditor.mAlpha));
            WebFltView webFltView = dialog.webFltView;
            if (webFltView != null) {
                webFltView.refreshColor();
            }
        }
        // This runs after every reset step, so the defaults just written count as unmodified.
        dialog.setModified(false);
    }
}
