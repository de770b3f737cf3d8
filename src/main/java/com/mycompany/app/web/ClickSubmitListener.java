/*
 * Submits the prompt dialog's text when its apply button is clicked, passing the activity and edit
 * field to WebViewActivity.submitPrompt, the same path the editor action uses.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.view.MyEditText;

class ClickSubmitListener implements View.OnClickListener
{
    public final PromptDialogBotView parent;
    public final MyEditText editText;

    public ClickSubmitListener(PromptDialogBotView parent, MyEditText editText)
    {
        this.parent = parent;
        this.editText = editText;
    }

    @Override
    public final void onClick(View view)
    {
        WebViewActivity.submitPrompt(parent.activity, editText);
    }
}
