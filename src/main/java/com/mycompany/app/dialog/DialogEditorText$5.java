/*
 * Handles a click on one swatch. It takes the swatch's color and its preset palette position,
 * checks that swatch, and moves the palette marker to match.
 */
package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.main.MainConst;

class DialogEditorText$5 implements View.OnClickListener {

    public final DialogEditorText editor;
    public final int index;
    public final int colorCount;

    public DialogEditorText$5(final DialogEditorText editor, final int index, final int colorCount) {
        this.editor = editor;
        this.index = index;
        this.colorCount = colorCount;
    }

    @Override
    public final void onClick(View view) {
        if (editor.colorPalette == null) {
            return;
        }
        // The index is clamped into 0..colorCount-1. With eight colors, an index of 9 becomes 7.
        int checkIndex = index;
        if (checkIndex < 0) {
            checkIndex = 0;
        } else if (checkIndex > colorCount - 1) {
            checkIndex = colorCount - 1;
        }
        editor.textColor = MainConst.gradientColorsSet1[checkIndex];
        editor.textPos = MainConst.gradientStops[checkIndex];
        editor.updateColorChecks();
        editor.colorPalette.setColorPos(editor.textPos, editor.textColor);
    }
}
