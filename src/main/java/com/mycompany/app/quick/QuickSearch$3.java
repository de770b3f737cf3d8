/*
 * Click listener that opens the mode popup: it builds three rows, checks the one that matches
 * mQckSchType, and stores the menu in both QuickSearch and MainActivity.
 */
package com.mycompany.app.quick;

import android.view.View;

import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefZtri;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyPopupAdapter;
import com.mycompany.app.view.MyPopupMenu;

import java.util.ArrayList;

class QuickSearch$3 implements View.OnClickListener {
    public final QuickSearch outer;

    public QuickSearch$3(QuickSearch quickSearch) {
        this.outer = quickSearch;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        QuickSearch quickSearch = this.outer;
        // A click while popupMenu is set is ignored, so only one popup is open at a time; without
        // mainActivity nothing opens.
        if (quickSearch.mainActivity != null && quickSearch.popupMenu == null) {
            quickSearch.closePopup();
            if (view != null) {
                ArrayList arrayList = new ArrayList();
                // Row ids 0, 1 and 2 go with modes 1, 2 and 0, and QuickSearch$18 maps a clicked
                // id back the same way.
                arrayList.add(new MyPopupAdapter.PopMenuItem(0, R.string.quick_access, PrefZtri.mQckSchType == 1));
                arrayList.add(new MyPopupAdapter.PopMenuItem(1, R.string.recent_search, PrefZtri.mQckSchType == 2));
                arrayList.add(new MyPopupAdapter.PopMenuItem(2, R.string.not_used, PrefZtri.mQckSchType == 0));
                // QuickSearch$18 handles clicks and dismissal, and the dark flag is taken from
                // MainUtil.isDarkMode.
                MyPopupMenu myPopupMenu = new MyPopupMenu(quickSearch.mainActivity, quickSearch.menuParent, view, arrayList, MainUtil.isDarkMode(quickSearch.darkMode), new QuickSearch$18(quickSearch));
                quickSearch.popupMenu = myPopupMenu;
                MainActivity mainActivity = quickSearch.mainActivity;
                if (mainActivity != null) {
                    // MainActivity holds the same menu reference as QuickSearch.
                    mainActivity.popupMenu = myPopupMenu;
                }
            }
        }
    }
}
