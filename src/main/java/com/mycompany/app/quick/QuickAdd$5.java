/*
 * Opens the icon-source popup menu with four choices (web title, image, camera and color, keyed 0
 * to 3) and hands the selection to a QuickAdd$27 listener. The new menu is stored as both iconMenu
 * and curPopup on the activity.
 */
package com.mycompany.app.quick;

import android.view.View;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyPopupAdapter;
import com.mycompany.app.view.MyPopupMenu;

import java.util.ArrayList;

class QuickAdd$5 implements View.OnClickListener {
    public final QuickAdd activity;

    public QuickAdd$5(QuickAdd quickAdd) {
        this.activity = quickAdd;
    }

    @Override
    public final void onClick(View view) {
        // The menu is only opened when none is showing
        if (this.activity.iconMenu != null) {
            return;
        }
        if (this.activity.iconMenu != null) {
            this.activity.curPopup = null;
            this.activity.iconMenu.dismiss();
            this.activity.iconMenu = null;
        }
        if (view != null) {
            // Clearing iconPath and iconUrl drops any values from an earlier icon choice before a
            // new one is made.
            this.activity.iconPath = null;
            this.activity.iconUrl = null;
            ArrayList arrayList = new ArrayList();
            arrayList.add(new MyPopupAdapter.PopMenuItem(0, R.string.web_title));
            arrayList.add(new MyPopupAdapter.PopMenuItem(1, R.string.image));
            arrayList.add(new MyPopupAdapter.PopMenuItem(2, R.string.camera));
            arrayList.add(new MyPopupAdapter.PopMenuItem(3, R.string.color_title));
            // Because the earlier check returns while iconMenu is non-null, no new menu can open
            // until that field is set back to null.
            this.activity.curPopup = this.activity.iconMenu = new MyPopupMenu(this.activity, this.activity.mainLayout, view, arrayList, MainApp.isDarkMode, new QuickAdd$27(this.activity));
        }
    }
}
