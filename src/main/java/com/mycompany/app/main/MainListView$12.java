/*
 * Click handler that builds and shows the list's options popup menu. It does nothing while a popup
 * is already open. Otherwise it fills a list of entries with ids 0 to 7, 11 and 12, chosen by list
 * type, grouped mode and current preferences, and hands them to MyPopupMenu with MainListView$78
 * as the item handler. The new popup is stored on the first owner that exists: the normal dialog,
 * then the bottom dialog, then the activity.
 */
package com.mycompany.app.main;

import android.view.View;

import com.mycompany.app.pref.PrefList;
import com.mycompany.app.pref.PrefUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyPopupAdapter;
import com.mycompany.app.view.MyPopupMenu;

import java.util.ArrayList;

class MainListView$12 implements View.OnClickListener {
    public final MainListView listView;

    public MainListView$12(MainListView main) {
        listView = main;
    }

    @Override
    public final void onClick(View view) {
        if (listView.menuPopup != null) {
            return;
        }

        listView.dismissMenuPopup();
        // A null anchor view ends the click before any menu is built.
        if (view == null) {
            return;
        }

        ArrayList<MyPopupAdapter.PopMenuItem> popupList = new ArrayList<>();
        boolean isFavorView = false;
        boolean isContentEnable = false;

        // Type 26 gets only sort and info. Every other type adds setting first for type 13, then
        // sort, then the checkable detail and single entries. E.g. type 18 gets sort, detail,
        // single, then history time.
        if (listView.listType == 26) {
            popupList.add(new MyPopupAdapter.PopMenuItem(1, R.string.sort));
            popupList.add(new MyPopupAdapter.PopMenuItem(12, R.string.info));
        } else {
            if (listView.listType == 1 || listView.listType == 2 || listView.listType == 3) {
                isFavorView = true;
            }

            if (listView.listType == 13) {
                popupList.add(new MyPopupAdapter.PopMenuItem(0, R.string.setting));
            }

            popupList.add(new MyPopupAdapter.PopMenuItem(1, R.string.sort));
            // Favor types 1 to 3 also get show recent, checked from the album-option preference,
            // and open continue.
            if (isFavorView) {
                popupList.add(new MyPopupAdapter.PopMenuItem(2, R.string.show_recent, 0, PrefUtil.isAlbumOptionEnabled(listView.listType)));
            }
            popupList.add(new MyPopupAdapter.PopMenuItem(3, R.string.show_detail, 0, PrefUtil.isDetailEnabled(listView.listType)));
            popupList.add(new MyPopupAdapter.PopMenuItem(4, R.string.show_single, 0, PrefUtil.isSingleEnabled(listView.listType)));
            // All three favor types read the same PrefList.mAlbumContinue flag.
            if (isFavorView) {
                if (listView.listType == 1) {
                    isContentEnable = PrefList.mAlbumContinue;
                } else if (listView.listType == 2) {
                    isContentEnable = PrefList.mAlbumContinue;
                } else if (listView.listType == 3) {
                    isContentEnable = PrefList.mAlbumContinue;
                }
                popupList.add(new MyPopupAdapter.PopMenuItem(5, R.string.open_continue, 0, isContentEnable));
            }

            // Directory entry id 6 appears only outside grouped mode: scan dir for the favor types
            // and select dir for type 13.
            if (!listView.groupedMode) {
                if (isFavorView) {
                    popupList.add(new MyPopupAdapter.PopMenuItem(6, R.string.scan_dir));
                } else if (listView.listType == 13) {
                    popupList.add(new MyPopupAdapter.PopMenuItem(6, R.string.select_dir));
                }
            }

            if (listView.listType == 18) {
                popupList.add(new MyPopupAdapter.PopMenuItem(7, R.string.history_time));
            } else if (listView.listType == 25 || listView.listType == 27) {
                popupList.add(new MyPopupAdapter.PopMenuItem(11, R.string.auto_update));
            }
        }

        listView.menuPopup = new MyPopupMenu(listView.activity, listView.rootLayout, view, popupList, MainApp.isDarkMode, new MainListView$78(listView));
        // Only one owner receives the popup, checked in this order, so a view inside a dialog does
        // not also store it on the activity.
        if (listView.normalDialog != null) {
            listView.normalDialog.popupWrap = listView.menuPopup;
        } else if (listView.bottomDialog != null) {
            listView.bottomDialog.currentPopup = listView.menuPopup;
        } else if (listView.activity != null) {
            listView.activity.popupMenu = listView.menuPopup;
        }
    }
}
