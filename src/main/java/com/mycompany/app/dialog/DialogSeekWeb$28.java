/*
 * Handles a choice in the text editor dialog. It ignores the chosen index and text, repaints the
 * color button from PrefEditor's current color and alpha, and refreshes the floating view's
 * colors.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.pref.PrefEditor;

class DialogSeekWeb$28 implements DialogEditorText.EditorSetListener
{
    public final DialogSeekWeb dialog;

    public DialogSeekWeb$28(DialogSeekWeb dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSelected(int i, String s) {
        if (dialog.mColorButton == null) {
            return;
        }
        dialog.mColorButton.setBgNorColor(PrefEditor.getAlphaColor
                (PrefEditor.mColor, PrefEditor.mAlpha));
        if (dialog.mFltView != null) {
            dialog.mFltView.refreshColor();
        }
    }
}
