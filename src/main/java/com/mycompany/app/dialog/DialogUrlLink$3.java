/*
 * Runnable that styles the dialog for dark or light mode and wires the settings button to
 * DialogUrlLink$4. When both link lists exist, it also shows and styles the tab strip, hooks the
 * two tab buttons to DialogUrlLink$5 and $6, and defers pager setup to DialogUrlLink$7. It ends by
 * posting DialogUrlLink$8, which sets the page count and shows a list. It does nothing once the
 * dialog layout or context is null.
 */
package com.mycompany.app.dialog;

import android.graphics.Color;
import android.view.View;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.soulbrowser.R;

class DialogUrlLink$3 implements Runnable
{
    public final DialogUrlLink dialog;

    public DialogUrlLink$3(DialogUrlLink dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        if (dialog.dialogLayout == null)
            return;
        if (dialog.context == null)
            return;
        if (MainApp.isDarkMode) {
            dialog.dialogLayout.setBackColor(-14606047);
            dialog.titleView.setTextColor(-328966);
            dialog.settingButton.setImageResource(R.drawable.outline_settings_dark_20);
            dialog.settingButton.setBgPreColor(-12632257);
        } else {
            dialog.dialogLayout.setBackColor(Color.WHITE);
            dialog.titleView.setTextColor(Color.BLACK);
            dialog.settingButton.setImageResource(R.drawable.outline_settings_black_20);
            dialog.settingButton.setBgPreColor(-2039584);
        }
        dialog.settingButton.setAlpha(1.0F);
        // The initial page state is false when a first list exists and true otherwise, e.g. a
        // dialog with only a second list passes true.
        boolean hasFirst = dialog.hasFirstList;
        boolean pageState = true;
        if (hasFirst)
            pageState = false;
        dialog.setPageState(pageState);
        dialog.settingButton.setOnClickListener(new DialogUrlLink$4(dialog));
        // The tab strip is set up only when both lists exist, since with one list there is nothing
        // to switch between.
        if (dialog.hasFirstList && dialog.hasSecondList) {
            // Returning here also skips the post of DialogUrlLink$8 at the end of this method.
            if (dialog.tabFrame == null)
                return;
            dialog.tabFrame.setVisibility(View.VISIBLE);
            dialog.tabLayout.setVisibility(View.VISIBLE);
            if (MainApp.isDarkMode) {
                dialog.tabButtonFirst.setBackgroundResource(R.drawable.selector_normal_dark);
                dialog.tabButtonSecond.setBackgroundResource(R.drawable.selector_normal_dark);
                dialog.tabLayout.setSelectedTabIndicatorColor(-5197648);
            } else {
                dialog.tabButtonFirst.setBackgroundResource(R.drawable.selector_normal_gray);
                dialog.tabButtonSecond.setBackgroundResource(R.drawable.selector_normal_gray);
                dialog.tabLayout.setSelectedTabIndicatorColor(-5854742);
            }
            dialog.updateTabs();
            dialog.tabButtonFirst.setOnClickListener(new DialogUrlLink$5(dialog));
            dialog.tabButtonSecond.setOnClickListener(new DialogUrlLink$6(dialog));
            // Pager setup goes through runLater instead of running inline.
            dialog.runLater(new DialogUrlLink$7(dialog));
        }
        // Posted last, after styling and page state are set, so the list is shown with them in
        // place.
        if (dialog.handler != null)
            dialog.handler.post(new DialogUrlLink$8(dialog));
    }
}
