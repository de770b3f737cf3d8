/*
 * Receives the inflated layout, stores its views on the dialog, and wires the keyboard, focus,
 * swatch, palette and apply listeners before showing the dialog. Every other helper is created
 * here, and each one reads the fields this method fills.
 */
package com.mycompany.app.dialog;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainConst;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonCheck;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyKeypadDialog;

//텍스트 입력 다이얼로그
class DialogEditorText$1 implements MyDialogBottom.BotViewListener {

    public final DialogEditorText editor;

    public DialogEditorText$1(final DialogEditorText editor) {
        this.editor = editor;
    }

    @Override
    public final void onViewCreated(View view) {
        // A null context means the dialog was dismissed before the layout arrived, so nothing is
        // wired.
        if (view == null || editor.context == null) {
            return;
        }
        editor.keypadDialog = (MyKeypadDialog) view;
        editor.keypadDialog.setBackgroundColor(ContextCompat.getColor(editor.context, R.color.view_nor));
        editor.editFrame = editor.keypadDialog.findViewById(R.id.edit_frame);
        editor.editText = editor.keypadDialog.findViewById(R.id.edit_text);
        editor.colorPalette = editor.keypadDialog.findViewById(R.id.text_color_palette);
        editor.applyView = editor.keypadDialog.findViewById(R.id.apply_view);

        //키보드 다이얼로그
        editor.keypadDialog.activity = editor.editorActivity;
        editor.keypadDialog.keyListener = new DialogEditorText$2(editor);

        editor.editFrame.setOnClickListener(new DialogEditorText$3(editor));

        if (!TextUtils.isEmpty(editor.text)) {
            editor.editText.setText(editor.text);
        }
        editor.editText.setSelectAllOnFocus(true);
        // Focus is requested after the current layout pass, and DialogEditorText$4 then brings up
        // the keyboard.
        editor.editText.post(new DialogEditorText$4(editor));

        // 텍스트 색상 선택
        final int colorCount = MainConst.gradientColorsSet1.length;
        editor.colorChecks = new MyButtonCheck[colorCount];
        for (int i = 0; i < colorCount; i++) {
            // Swatch i uses PALETTE_COLORS[i] for both of its background colors and gets a click
            // listener that holds i.
            editor.colorChecks[i] = editor.keypadDialog.findViewById(DialogEditorText.colorIds[i]);
            editor.colorChecks[i].setBgColor(MainConst.gradientColorsSet1[i], MainConst.gradientColorsSet1[i]);
            editor.colorChecks[i].setLineColor(-12632257, MainApp.lineColor);
            editor.colorChecks[i].setCheckIcon(DialogEditorText.colorDrawables[i], 0);
            editor.colorChecks[i].setOnClickListener(new DialogEditorText$5(editor, i, colorCount));
        }

        //색상 팔레트
        editor.colorPalette.setListener(new DialogEditorText$6(editor));
        // The swatches are synced first. A position of -1 then makes the palette locate the color
        // itself, while a known position, such as a saved one from the constructor, is set
        // directly.
        editor.updateColorChecks();
        if (editor.textPos == -1) {
            editor.colorPalette.setColor(editor.textColor);
        } else {
            editor.colorPalette.setColorPos(editor.textPos, editor.textColor);
        }
        editor.colorPalette.setBorder(-12632257);

        //적용 버튼
        editor.applyView.setOnClickListener(new DialogEditorText$7(editor));

        // The dialog is shown last, once all views and listeners are in place.
        editor.show();
    }
}
