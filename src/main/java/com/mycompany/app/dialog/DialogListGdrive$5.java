/*
 * Opens the overflow menu for the menu button: sort, plus the detail and single-line toggles,
 * whose check marks come from the stored settings for the dialog's preference key.
 */
package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyPopupAdapter;
import com.mycompany.app.view.MyPopupMenu;

import java.util.ArrayList;
import java.util.List;

class DialogListGdrive$5 implements View.OnClickListener {
    public final DialogListGdrive owner;
    DialogListGdrive$5(DialogListGdrive owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        final DialogListGdrive owner = this.owner;
        // No menu opens while a list or sort task runs, and no second menu while one is open; the
        // menu listener's dismiss clears the field again.
        if(owner.listTask != null || owner.sortTask != null) {
            return;
        }
        final int prefKey = owner.prefKey;
        if(owner.activity == null) {
            return;
        }
        if(owner.popupMenu != null) {
            return;
        }
        if(v == null) {
            return;
        }
        // Item ids 0, 1 and 2 must match the switch in the menu listener's item click handler.
        List<MyPopupAdapter.PopMenuItem> menuList = new ArrayList<>();
        menuList.add(new MyPopupAdapter.PopMenuItem(0, R.string.sort));
        menuList.add(new MyPopupAdapter.PopMenuItem(1, R.string.show_detail, 0,
                PrefUtil.isDetailEnabled(prefKey)));
        menuList.add(new MyPopupAdapter.PopMenuItem(2, R.string.show_single, 0,
                PrefUtil.isSingleEnabled(prefKey)));
        // Both popup fields point at the same menu; dismiss and the menu listener clear both.
        owner.popupWrap = owner.popupMenu = new MyPopupMenu(owner.activity, owner.layout, v,
                menuList, MainApp.isDarkMode, new DialogListGdrive$11(owner));
    }
}
