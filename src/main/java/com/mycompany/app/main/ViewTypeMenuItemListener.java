/*
 * Switches what the list shows when a type menu entry is picked, in one of three ways by list
 * type: cast media type for 13, download file type for 31, and the view type otherwise. Each path
 * maps the item id to a table index, stops if that type is already active, saves the new type in
 * memory and preferences, sets the title and reloads the list. The view-type path also changes the
 * list's own type, notifies the listener, and resets every selection and visible-range field
 * before refreshing.
 */
package com.mycompany.app.main;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.mycompany.app.data.DataCast;
import com.mycompany.app.pref.PrefList;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.soulbrowser.R;

class ViewTypeMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final MainListView listView;

    // PopupMenu.OnMenuItemClickListener
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Without a title view nothing changes, but the click still counts as handled.
        if (listView.titleView == null) {
            return true;
        }

        // Menu item ids map onto the type tables by index
        if (listView.listType == 13) {
            // The modulo keeps any id inside the table; with four entries, id 5 gives index 1. The
            // matching title table must be at least as long for the title lookup.
            int index = item.getItemId() % MainConst.castTypes.length;
            if(PrefList.mCastType == MainConst.castTypes[index]) {
                return true;
            }
            PrefList.mCastType = MainConst.castTypes[index];
            PrefSet.setInt(listView.context, 4, MainConst.castTypes[index], "mCastType");
            listView.titleView.setText(MainConst.mediaTypeTitles[index]);
            listView.reloadList(false, -1, false, false);
            listView.loadItems(0L, true);
            // Cast data is reset only on this path.
            DataCast.getInstance(listView.context).reset();
            listView.updateView(false, false);
        } else if (listView.listType == 31) {
            int index = item.getItemId() % MainConst.downTypes.length;
            if(PrefList.mBookDownType == MainConst.downTypes[index]) {
                return true;
            }
            PrefList.mBookDownType = MainConst.downTypes[index];
            PrefSet.setInt(listView.context, 4, MainConst.downTypes[index],
                "mBookDownType");
            listView.titleView.setText(MainConst.fileTypeTitles[index]);
            listView.reloadList(false, -1, false, false);
            listView.updateView(false, false);
        } else {
            int index = item.getItemId() % MainConst.viewTypes.length;
            if(PrefList.mViewType == MainConst.viewTypes[index]) {
                return true;
            }
            PrefList.mViewType = MainConst.viewTypes[index];
            PrefSet.setInt(listView.context, 4, MainConst.viewTypes[index], "mViewType");
            listView.titleView.setText(MainConst.exportTypeTitles[index]);

            // Any running list task is cancelled before listType is changed and the list reloaded.
            if (listView.listTask != null) {
                listView.listTask.cancel();
            }
            listView.listType = PrefList.mViewType;
            if (listView.listener != null) {
                listView.listener.onViewTypeChanged(listView.listType);
            }

            listView.reloadList(false, -1, false, false);
            listView.loadItems(0L, true);
            if (listView.bottomView != null) {
                if (listView.listType == 1) {
                    listView.bottomView.setVisibility(View.VISIBLE);
                } else {
                    listView.bottomView.setVisibility(View.GONE);
                }
            }

            // These fields are set to -1 or false and a reload is flagged before the state reset
            // and view update.
            listView.needsReload = true;
            listView.selectedIndex = -1;
            listView.selectedGroup = -1;
            listView.hasSelection = false;
            listView.pendingIndex = -1;
            listView.selectedPosition = -1;
            listView.selectedChild = -1;
            listView.firstVisible = -1;
            listView.lastVisible = -1;
            if (listView.titleView != null) {
                // This title replaces the one set from the export titles above, chosen from the
                // new type: pdf for 2, zip for 3, album otherwise.
                if (listView.listType == 2) {
                    listView.titleView.setText(R.string.pdf);
                } else if (listView.listType == 3) {
                    listView.titleView.setText(R.string.zip);
                } else {
                    listView.titleView.setText(R.string.album);
                }
            }
            listView.resetState();
            listView.updateView(true, false);
        }
        return true;
    }

    public ViewTypeMenuItemListener(MainListView listView) {
        this.listView = listView;
    }
}
