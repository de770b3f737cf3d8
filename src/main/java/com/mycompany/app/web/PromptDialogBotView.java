/*
 * Fills the JavaScript prompt bottom dialog once its view exists. It sets the message, puts the
 * default text in an edit field that selects all on focus, and switches colors for dark mode. It
 * wires two submit paths, the editor action and the apply button, and both end in
 * WebViewActivity.submitPrompt. The dialog is shown only after this setup.
 */
package com.mycompany.app.web;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyEditText;
import com.mycompany.app.view.MyLineText;

class PromptDialogBotView implements MyDialogBottom.BotViewListener
{
    public final WebViewActivity activity;
    public final String title;
    public final String text;

    public PromptDialogBotView(WebViewActivity activity, String title, String text)
    {
        this.activity = activity;
        this.title = title;
        this.text = text;
    }

    @Override
    public final void onViewCreated(View view)
    {
        // If the activity no longer holds a prompt dialog, nothing is filled in or shown.
        if (activity.mPromptDialog == null)
        {
            return;
        }
        if (view == null)
        {
            return;
        }

        TextView messageView = view.findViewById(R.id.message_view);
        MyEditText editText = view.findViewById(R.id.edit_text);
        MyLineText applyView = view.findViewById(R.id.apply_view);

        messageView.setText(title);

        if (MainApp.isDarkMode)
        {
            editText.setTextColor(-328966);
            messageView.setTextColor(-328966);
            applyView.setBackgroundResource(R.drawable.selector_normal_dark);
            applyView.setTextColor(-328966);
        }

        // A null or empty default leaves the field as the layout defines it.
        if (!TextUtils.isEmpty(text))
        {
            editText.setText(text);
        }
        // Select-all on focus lets typing replace the default text directly.
        editText.setSelectAllOnFocus(true);
        editText.setOnEditorActionListener(new EditorActionSubmitListener(this, editText));
        applyView.setOnClickListener(new ClickSubmitListener(this, editText));
        activity.mPromptDialog.show();
    }
}
