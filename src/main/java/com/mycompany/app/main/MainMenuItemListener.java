/*
 * Handles the list's option menu by item id: some ids forward to the list's listener, some flip
 * stored list preferences and refresh the adapter, and others open one dialog at a time stored on
 * the list view. Every id, known or not, returns true, marking the click as handled. Dialog ids
 * first check that the activity exists and the list is not destroyed, then clear any earlier
 * dialog before creating the new one and attaching a dismiss listener.
 */
package com.mycompany.app.main;

import android.content.Context;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.mycompany.app.dialog.DialogSeekFilter;
import com.mycompany.app.dialog.DialogSetHistory;
import com.mycompany.app.dialog.DialogSetSort;
import com.mycompany.app.dialog.DialogWebView;
import com.mycompany.app.pref.PrefList;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefUtil;

class MainMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final MainListView listView;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                // Ids 0, 6, 8, 9 and 10 are plain forwards; with no listener they do nothing.
                if(listView.listener != null) {
                    listView.listener.onMenuRefresh();
                }
                return true;

            case 1:
                // Skipped quietly when the activity is gone or the list view is destroyed, still
                // returning true.
                if (listView.activity == null || listView.isDestroyed()) {
                    return true;
                }

                // Dismissing and nulling the old sort dialog first keeps a single sort dialog
                // open.
                if (listView.sortDialog != null) {
                    listView.sortDialog.dismiss();
                    listView.sortDialog = null;
                }

                listView.sortDialog = new DialogSetSort(
                    listView.activity, listView.listType, new SortSelectListener(listView));
                listView.sortDialog.setOnDismissListener(new SortDismissListener(listView));
                return true;

            case 2: {
                // The new value is the opposite of the item's checked state; for types 1, 2 and 3
                // it is saved both in memory and in preferences.
                boolean isChecked = item.isChecked();
                boolean newState = !isChecked;
                Context context = listView.context;
                if (listView.listType == 1) {
                    PrefList.mAlbumRecent = newState;
                    PrefSet.setBoolean(4, context, "mAlbumRecent", newState);
                } else if (listView.listType == 2) {
                    PrefList.mAlbumRecent = newState;
                    PrefSet.setBoolean(4, context, "mAlbumRecent", newState);
                } else if (listView.listType == 3) {
                    PrefList.mAlbumRecent = newState;
                    PrefSet.setBoolean(4, context, "mAlbumRecent", newState);
                }

                // Turning the option on hides the menu and reselects the current group; turning it
                // off redraws the adapter and hides the menu only when an adapter exists.
                if (!isChecked) {
                    listView.setMenuShown(false);
                    listView.selectPosition(listView.selectedGroup, true);
                } else if (listView.listAdapter != null) {
                    listView.listAdapter.notifyDataSetChanged();
                    listView.setMenuShown(false);
                }
                return true;
            }

            case 3:
                // The detail flag is stored per list type, then the adapter redraws with it.
                PrefUtil.setDetailEnabled(listView.context, listView.listType, !item.isChecked());

                if (listView.listAdapter != null) {
                    listView.listAdapter.notifyDataSetChanged();
                    listView.setMenuShown(false);
                }
                return true;

            case 4:
                // Same pattern as the detail flag, for this list type's single flag.
                PrefUtil.setSingleEnabled(listView.context, listView.listType, !item.isChecked());

                if (listView.listAdapter != null) {
                    listView.listAdapter.notifyDataSetChanged();
                    listView.setMenuShown(false);
                }
                return true;

            case 5:
                Context context = listView.context;
                if (listView.listType == 1) {
                    // Only the flag is flipped and saved; the list is not redrawn here.
                    PrefList.mAlbumContinue = !item.isChecked();
                    PrefSet.setBoolean(4, context, "mAlbumContinue", PrefList.mAlbumContinue);
                } else if (listView.listType == 2) {
                    PrefList.mAlbumContinue = !item.isChecked();
                    PrefSet.setBoolean(4, context, "mAlbumContinue", PrefList.mAlbumContinue);
                } else if (listView.listType == 3) {
                    PrefList.mAlbumContinue = !item.isChecked();
                    PrefSet.setBoolean(4, context, "mAlbumContinue", PrefList.mAlbumContinue);
                }
                return true;

            case 6:
                if(listView.listener != null) {
                    listView.listener.onMenuClear();
                }
                return true;

            case 7:
                if (listView.activity == null || listView.isDestroyed()) {
                    return true;
                }

                // Unlike the sort and filter cases, all menus are dismissed first, and the history
                // flag is reset once the dialog exists.
                listView.dismissMenus();
                listView.historyDialog = new DialogSetHistory(
                    listView.activity, new HistorySelectListener(listView));
                listView.historyDialog.setOnDismissListener(new HistoryDismissListener(listView));
                listView.historyFlag = false;
                return true;

            case 8:
                if(listView.listener != null) {
                    listView.listener.onMenuSelect(true);
                }
                return true;

            case 9:
                if(listView.listener != null) {
                    listView.listener.onMenuSelect(false);
                }
                return true;

            case 10:
                if(listView.listener != null) {
                    listView.listener.onMenuSettings();
                }
                return true;

            case 11:
                if (listView.activity == null || listView.isDestroyed()) {
                    return true;
                }

                if (listView.seekFilterDialog != null) {
                    listView.seekFilterDialog.dismiss();
                    listView.seekFilterDialog = null;
                }

                // The second argument is true only for list type 26.
                listView.seekFilterDialog = new DialogSeekFilter(
                    listView.activity, listView.listType == 26);
                listView.seekFilterDialog.setOnDismissListener(new SeekDismissListener(listView));
                return true;

            case 12:
                if (listView.activity == null || listView.isDestroyed()) {
                    return true;
                }

                if (listView.webViewDialog != null) {
                    listView.webViewDialog.dismiss();
                    listView.webViewDialog = null;
                }

                // The web dialog opens a fixed help page on writing filters, with this listener
                // for its events.
                FilterHelpWebListener webListener = new FilterHelpWebListener(listView);

                listView.webViewDialog = new DialogWebView(listView.activity,
                    "https://help.adblockplus.org/hc/en-us/articles/360062733293-How-to-write-filters#basic",
                    "https://help.adblockplus.org/hc/en-us/articles/360062733293-How-to-write-filters#basic", false,
                    2, webListener);
                listView.webViewDialog.setOnDismissListener(new WebDismissListener(listView));
                return true;

            // Unknown ids are also reported as handled.
            default:
                return true;
        }
    }

    public MainMenuItemListener(MainListView listView) {
        this.listView = listView;
    }
}
