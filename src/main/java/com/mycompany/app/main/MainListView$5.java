/*
 * Opens the type popup menu anchored on the tapped view. Its rows come from one of three pairs of
 * parallel MainConst tables, chosen by listType. Each row is checked when its type equals the
 * current preference. The resulting MyPopupMenu is kept in listPopup and handed to one host, and
 * MainListView$77 receives the chosen item.
 */
package com.mycompany.app.main;

import android.view.View;

import com.mycompany.app.pref.PrefList;
import com.mycompany.app.view.MyPopupAdapter;
import com.mycompany.app.view.MyPopupMenu;

import java.util.ArrayList;

class MainListView$5 implements View.OnClickListener {
    public final MainListView This;

    public MainListView$5(MainListView listView) {
        This = listView;
    }

    @Override
    public final void onClick(View view) {
        // A popup that is already showing blocks opening a second one.
        if (This.listPopup != null) {
            return;
        }
        This.dismissListPopup();
        if (view == null) {
            return;
        }
        ArrayList<MyPopupAdapter.PopMenuItem> items = new ArrayList<>();
        // For listType 13, row i shows mediaTypeTitles[i] and is checked when castTypes[i] equals
        // PrefList.mCastType. For example, if only castTypes[2] matches, only row 2 is checked.
        // The loop runs to castTypes.length, so mediaTypeTitles must be at least that long.
        if (This.listType == 13) {
            int size = MainConst.castTypes.length;
            for (int i = 0; i < size; ++i) {
                items.add(new MyPopupAdapter.PopMenuItem(i, MainConst.mediaTypeTitles[i],
                        MainConst.castTypes[i] == PrefList.mCastType));
            }
        } else if (This.listType == 32) {
            // listType 32 follows the same pattern with downTypes, fileTypeTitles and
            // PrefList.mBookDownType.
            int size = MainConst.downTypes.length;
            for (int i = 0; i < size; ++i) {
                items.add(new MyPopupAdapter.PopMenuItem(i, MainConst.fileTypeTitles[i],
                        MainConst.downTypes[i] == PrefList.mBookDownType));
            }
        } else {
            // Every other listType uses viewTypes with exportTypeTitles and PrefList.mViewType.
            int size = MainConst.viewTypes.length;
            for (int i = 0; i < size; ++i) {
                items.add(new MyPopupAdapter.PopMenuItem(i, MainConst.exportTypeTitles[i],
                        MainConst.viewTypes[i] == PrefList.mViewType));
            }
        }
        This.listPopup = new MyPopupMenu(This.activity, This.rootLayout,
                view, items, MainApp.isDarkMode, new MainListView$77(This));
        // The popup is registered in one place only, checked in order: normalDialog, then
        // bottomDialog, then the activity. When all three are null, it is held only in listPopup.
        if (This.normalDialog != null) {
            This.normalDialog.popupWrap = This.listPopup;
        } else if (This.bottomDialog != null) {
            This.bottomDialog.currentPopup = This.listPopup;
        } else if (This.activity == null) {
        } else {
            This.activity.popupMenu = This.listPopup;
        }
    }
}
