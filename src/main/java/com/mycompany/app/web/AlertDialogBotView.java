/*
 * Fills the bottom dialog of a JavaScript alert with its message, switches colors for dark mode
 * and wires the one apply button to confirm the pending script result. The dialog is shown only
 * after this setup, once its view exists.
 */
package com.mycompany.app.web;

import android.view.View;
import android.widget.TextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyLineText;

class AlertDialogBotView implements MyDialogBottom.BotViewListener
{
    public final WebViewActivity activity;
    public final String message;

    public AlertDialogBotView(WebViewActivity activity, String message)
    {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void onViewCreated(View view)
    {
        // If the activity no longer holds an alert dialog, nothing is filled in or shown.
        if (activity.mAlertDialog == null)
        {
            return;
        }
        if (view == null)
        {
            return;
        }

        TextView messageView = view.findViewById(R.id.message_view);
        MyLineText applyView = view.findViewById(R.id.apply_view);

        messageView.setText(message);
        if (MainApp.isDarkMode)
        {
            messageView.setTextColor(-328966);
            applyView.setBackgroundResource(R.drawable.selector_normal_dark);
            applyView.setTextColor(-328966);
        }
        applyView.setVisibility(View.VISIBLE);
        // The button confirms the script result before closing, so the page gets its answer
        // whether the user taps it or the dialog is closed.
        applyView.setOnClickListener(new JsConfirmClickListener(this));
        activity.mAlertDialog.show();
    }
}
