/*
 * Submits the prompt text when the keyboard's editor action fires in the prompt field, sharing
 * submitPrompt with the apply button.
 */
package com.mycompany.app.web;

import android.view.KeyEvent;
import android.widget.TextView;

import com.mycompany.app.view.MyEditText;

class EditorActionSubmitListener implements TextView.OnEditorActionListener
{
    public final PromptDialogBotView parent;
    public final MyEditText editText;

    public EditorActionSubmitListener(PromptDialogBotView parent, MyEditText editText)
    {
        this.parent = parent;
        this.editText = editText;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        WebViewActivity.submitPrompt(parent.activity, editText);
        // Returning true marks every action id as handled, so the keyboard adds no default
        // behavior of its own.
        return true;
    }
}
