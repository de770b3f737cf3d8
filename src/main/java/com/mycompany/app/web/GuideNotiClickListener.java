/*
 * Handles a click on the guide's help button. It first clears the one-time notification mark in
 * memory, in preferences and on the button. It then opens the second guide sheet with its view
 * listener and dismiss listener.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.pref.PrefRead;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyDialogBottom;

class GuideNotiClickListener implements View.OnClickListener {
    
    private final GuideBotViewListener owner;
    private final MyButtonImage button;
    
    GuideNotiClickListener(GuideBotViewListener Owner,
                                   MyButtonImage Button) {
        owner = Owner;
        button = Button;
    }
    
    @Override
    public void onClick(View view) {
        // The flag is cleared in memory and saved under the "mNotiAre2" key, so later guides no
        // longer show the mark.
        if (PrefRead.mNotiAre2) {
            PrefRead.mNotiAre2 = false;
            PrefSet.setBoolean(8, owner.activity.appContext, "mNotiAre2", false);
            if (button != null) {
                button.setNoti(false);
            }
        }
        WebViewActivity activity = owner.activity;
        // Nothing opens while the activity is closing or while a second sheet is already up, which
        // keeps sheets from stacking.
        if (activity.isClosing || activity.areaSubDialog != null) {
            return;
        }
        activity.dismissAreaSubDialog();
        // The view listener fills and shows the sheet once it is inflated. The dismiss listener
        // routes every close through dismissAreaSubDialog.
        activity.areaSubDialog = new MyDialogBottom(activity);
        activity.areaSubDialog.setView(R.layout.dialog_guide_area2,
                new GuideSubViewListener(activity));
        activity.areaSubDialog.setOnDismissListener(new GuideSubDismissListener(activity));
    }
}
