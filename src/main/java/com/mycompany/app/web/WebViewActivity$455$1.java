/*
 * Click handler for the help button in the area guide. It clears the one-time notice marker and
 * then opens a second bottom dialog holding the detailed help.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.pref.PrefRead;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyDialogBottom;

class WebViewActivity$455$1 implements View.OnClickListener {
    public final WebViewActivity$455 parent;
    public final MyButtonImage button;

    public WebViewActivity$455$1(final WebViewActivity$455 webViewActivity$455, final MyButtonImage myButtonImage) {
        this.parent = webViewActivity$455;
        this.button = myButtonImage;
    }

    @Override
    public final void onClick(final View view) {
        // The first click turns off mNotiAre2 both in memory and in stored prefs and removes the
        // badge from the button. Because $455 sets the badge only while this flag is on, later
        // guides show no badge.
        if (PrefRead.mNotiAre2) {
            PrefRead.mNotiAre2 = false;
            PrefSet.setBoolean(8, this.parent.activity.appContext, "mNotiAre2", false);
            final MyButtonImage button = this.button;
            if (button != null) {
                button.setNoti(false);
            }
        }
        final WebViewActivity$455 parent = this.parent;
        final WebViewActivity activity = parent.activity;
        if (activity.isClosed) {
            return;
        }
        // Returns while a help dialog is already held, so repeated clicks do not stack help
        // dialogs.
        if (activity.areaHelpDialog != null) {
            return;
        }
        activity.dismissAreaHelp();
        activity.areaHelpDialog = new MyDialogBottom(activity);
        // WebViewActivity$457 fills the inflated help layout, and $458 handles its dismissal.
        activity.areaHelpDialog.setBotView(R.layout.dialog_guide_area2, new WebViewActivity$457(activity));
        activity.areaHelpDialog.setOnDismissListener(new WebViewActivity$458(activity));
    }

}
