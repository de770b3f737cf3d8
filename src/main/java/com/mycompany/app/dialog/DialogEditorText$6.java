/*
 * Called when the palette picks a color. It stores the color and position and rechecks the
 * swatches, so a swatch is checked only if the color equals its color exactly.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.view.MyPaletteView;

//색상 팔레트
class DialogEditorText$6 implements MyPaletteView.PaletteListener {

    public final DialogEditorText editor;

    public DialogEditorText$6(final DialogEditorText editor) {
        this.editor = editor;
    }

    @Override
    public final void onColorChanged(float pos, int color) {
        editor.textColor = color;
        editor.textPos = pos;
        editor.updateColorChecks();
    }
}
