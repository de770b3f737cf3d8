/*
 * Fills and shows the bottom dialog for a tab. bindView takes the pending title and icon items
 * that DialogTabMain stashed, styles the name and apply views for the dark or light theme, and
 * fills in the tab's title and colour icon. A tap on apply is handed to ApplyClickListener, which
 * reaches DialogTabMain back through this listener. The dialog is shown only after the views are
 * bound.
 */
package com.mycompany.app.dialog;

import android.view.View;
import android.widget.TextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyRoundImage;
import com.mycompany.app.web.WebTabAdapter;
import com.mycompany.app.web.WebTabBarAdapter;
import com.mycompany.app.web.WebViewActivity;

class BotDialogListener implements MyDialogBottom.BotViewListener {
    public final DialogTabMain main;

    public BotDialogListener(DialogTabMain main) {
        this.main = main;
    }

    @Override
    public void onViewCreated(View view) {
        // The pending items are read and cleared before the null checks, so a bind that returns
        // early still drops them and a later bind cannot pick them up again.
        final WebTabAdapter.WebTabItem titleItem = main.titleItem;
        final WebTabAdapter.WebTabItem iconItem = main.iconItem;
        main.titleItem = null;
        main.iconItem = null;

        if (main.botDialog == null) {
            return;
        }
        if (view == null) {
            return;
        }

        final MyDialogLinear mainLayout = view.findViewById(R.id.main_layout);
        final MyRoundImage iconView = view.findViewById(R.id.icon_view);
        final TextView nameView = view.findViewById(R.id.name_view);
        final MyLineText applyView = view.findViewById(R.id.apply_view);

        if (MainApp.isDarkMode) {
            nameView.setTextColor(-328966);
            applyView.setBackgroundResource(R.drawable.selector_normal_dark);
            applyView.setTextColor(-328966);
        } else {
            nameView.setTextColor(-16777216);
            applyView.setBackgroundResource(R.drawable.selector_normal);
            applyView.setTextColor(-14784824);
        }

        final String title = WebViewActivity.getTabTitle(main.activity, titleItem);
        iconView.setIconRes(0, WebTabBarAdapter.getColorIcon(iconItem.color, MainApp.isDarkMode));
        nameView.setText(title);

        applyView.setOnClickListener(new ApplyClickListener(this, mainLayout, applyView));
        main.botDialog.show();
    }
}
