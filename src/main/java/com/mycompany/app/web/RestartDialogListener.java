/*
 * Fills in the restart dialog once its view is created. It sets the message and apply texts,
 * applies dark-mode colors, and stores the view and apply text on the activity, where
 * RestartClickListener later takes them. It then attaches that listener and shows the dialog.
 */
package com.mycompany.app.web;

import android.view.View;
import android.widget.TextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineText;

class RestartDialogListener implements MyDialogBottom.BotViewListener {
    final WebViewActivity activity;

    public RestartDialogListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewCreated(View view) {
        // If restartDialog was already cleared, the created view is ignored and nothing is shown.
        if (activity.restartDialog == null) {
            return;
        }
        if (view == null) {
            return;
        }

        TextView messageView = view.findViewById(R.id.message_view);
        MyLineText applyText = view.findViewById(R.id.apply_view);
        if (MainApp.isDarkMode) {
            messageView.setTextColor(-328966);
            applyText.setBackgroundResource(R.drawable.selector_normal_dark);
            applyText.setTextColor(-328966);
        }
        messageView.setText(R.string.restart_noti);
        applyText.setText(R.string.restart_title);
        // The root view must be a MyDialogLinear, or this cast throws ClassCastException.
        activity.restartDialogView = (MyDialogLinear) view;
        activity.restartApplyView = applyText;
        applyText.setVisibility(View.VISIBLE);
        applyText.setOnClickListener(new RestartClickListener(this));
        activity.restartDialog.show();
    }
}
