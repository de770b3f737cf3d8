/*
 * Fills the restart notice's bottom-sheet view once it is created. It sets the notice and restart
 * texts and, in dark mode, recolors them. It stores the root view and the apply text on the
 * activity for $660$1, attaches that tap handler and shows restartDialog. Nothing happens when
 * restartDialog is null or no view is passed.
 */
package com.mycompany.app.web;

import android.view.View;
import android.widget.TextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineText;

class WebViewActivity$660 implements MyDialogBottom.BotViewListener {
    public final WebViewActivity activity;

    public WebViewActivity$660(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public void onViewCreated(View view) {
        if (this.activity.restartDialog != null && view != null) {
            TextView messageView = (TextView) view.findViewById(R.id.message_view);
            MyLineText lineView = (MyLineText) view.findViewById(R.id.apply_view);
            // Light mode keeps the layout's own colors and background.
            if (MainApp.isDarkMode) {
                messageView.setTextColor(-328966);
                lineView.setBackgroundResource(R.drawable.selector_normal_dark);
                lineView.setTextColor(-328966);
            }
            messageView.setText(R.string.restart_noti);
            lineView.setText(R.string.restart_title);
            // The root view is cast to MyDialogLinear, so the layout root must be of that type;
            // $660$1 uses it to show progress.
            this.activity.restartView = (MyDialogLinear) view;
            this.activity.restartApply = lineView;
            lineView.setVisibility(View.VISIBLE);
            lineView.setOnClickListener(new WebViewActivity$660$1(this));
            this.activity.restartDialog.show();
        }
    }
}
