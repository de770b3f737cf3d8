/*
 * Handles the apply button. It checks the text, saves the chosen color as the default, passes the
 * color and text to the caller, and closes the dialog.
 */
package com.mycompany.app.dialog;

import android.text.TextUtils;
import android.view.View;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefCore;
import com.mycompany.app.pref.PrefRead;
import com.mycompany.app.soulbrowser.R;

//적용 버튼
class DialogEditorText$7 implements View.OnClickListener {
    public final DialogEditorText editor;

    public DialogEditorText$7(final DialogEditorText editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View v) {
        if (editor.setListener == null || editor.context == null || editor.editText == null) {
            return;
        }
        String textStr = MainUtil.getEditText(editor.editText, true);
        // Empty text shows a toast and leaves the dialog open for editing.
        if (TextUtils.isEmpty(textStr)) {
            MainUtil.showToast(editor.context, R.string.empty);
            return;
        }
        MainUtil.hideKeyboard(editor.context, editor.editText);

        // Preferences are written only when the color or the position changed. Float.compare,
        // unlike !=, treats NaN as equal to itself and tells 0.0 apart from -0.0.
        if (PrefRead.mTextColor != editor.textColor
                || Float.compare(PrefRead.mTextPos, editor.textPos) != 0) {
            PrefRead.mTextColor = editor.textColor;
            PrefRead.mTextPos = editor.textPos;
            PrefCore pref = PrefRead.getPrefCore(editor.context, false);
            pref.putInt(PrefRead.mTextColor, "mTextColor");
            pref.putFloat("mTextPos", PrefRead.mTextPos);
            pref.apply();
        }
        // In both branches PrefRead.mTextColor now equals editor.textColor, so the caller receives
        // the color that was selected.
        editor.setListener.onSelected(PrefRead.mTextColor, textStr);
        editor.dismiss();
    }
}
