/*
 * Handles the popup menu for one child item. Each menu id maps to one action on the owning list
 * view, its listener or a dialog: opening the item, opening its folder, copying its URL, deleting,
 * renaming, editing, sharing, downloading or showing info. The list view's listType decides which
 * variant runs. Actions that go through the listener are skipped when it is null, but the click
 * still counts as handled. Closing the popup calls the list view's dismissGroupPopup.
 */
package com.mycompany.app.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;

import com.mycompany.app.dialog.DialogInfo;
import com.mycompany.app.dialog.DialogSetDown;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyPopupMenu;

import java.util.ArrayList;

class ChildMenuListener implements MyPopupMenu.MyPopupListener {
    public final MainListView listView;
    public final MainItem.ChildItem childItem;

    public ChildMenuListener(MainListView listView, MainItem.ChildItem childItem) {
        this.listView = listView;
        this.childItem = childItem;
    }

    @Override
    public final void onDismiss() {
        listView.dismissGroupPopup();
    }

    @Override
    public final boolean onItemClick(View view, int itemId) {
        // Any id from 0 to 15 returns true even when its action is skipped. Any other id returns
        // false, so the popup treats it as not handled.
        MainListView v = listView;
        MainItem.ChildItem item = childItem;
        MainListListener listener = v.listener;
        switch (itemId) {
            case 0:
                // List type 26 opens the script update dialog for the item. Every other type opens
                // the filter update dialog with the item's path, title and id.
                if (v.listType == 26) v.showUpdateScriptDialog(null, item, null);
                else MainListView.showUpdateFilterDialog(v, null, item.path, item.title, item.id);
                return true;
            case 1: if (listener != null) listener.openNewTab(item); return true;
            case 2: if (listener != null) listener.openBackTab(item); return true;
            case 3:
                if (v.activity == null) return true;
                // Reopens the main activity at the item's folder. FLAG_ACTIVITY_CLEAR_TOP closes
                // any activities above an existing instance, so no duplicate is stacked on top.
                Intent intent = MainUtil.getMainIntent(v.context);
                intent.putExtra("EXTRA_PATH", item.dirPath);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                v.activity.startActivity(intent);
                return true;
            // Ids 4 to 6 differ only in the mode passed to openItem: 3, 4 and 5 in turn.
            case 4: if (listener != null) listener.openItem(item, 3); return true;
            case 5: if (listener != null) listener.openItem(item, 4); return true;
            case 6: if (listener != null) listener.openItem(item, 5); return true;
            case 7:
                if (v.listType == 31) {
                    // In list type 31 the item's path is not the URL to copy, so the URL is
                    // rebuilt from item.origin.
                    String url = MainUtil.getOriginUrl(item.origin);
                    MainUtil.copyText(R.string.copied_clipboard, v.activity, "Copied URL", url);
                } else {
                    MainUtil.copyText(R.string.copied_clipboard, v.activity, "Copied URL", item.path);
                }
                return true;
            case 8:
                // Both delete dialogs take a list, so the single item is wrapped in a one-element
                // list. Single-column lists use the general delete dialog; the others use the file
                // delete dialog.
                ArrayList<MainItem.ChildItem> smList = new ArrayList<>();
                smList.add(item);
                if (v.singleColumn) MainListView.showDeleteDialog(v, smList, null, true);
                else MainListView.showFileDeleteDialog(v, smList);
                return true;
            case 9:
                ArrayList<MainItem.ChildItem> lbList = new ArrayList<>();
                lbList.add(item);
                MainListView.showDeleteDialog(v, lbList, null, false);
                return true;
            case 10: MainListView.showFileRenameDialog(v, item); return true;
            case 11:
                int type = v.listType;
                // Only the listed types have an edit action. Any other type does nothing here.
                if (type == 19 || type == 20 || type == 21 || type == 22 || type == 23
                        || type == 27 || type == 28 || type == 29) {
                    v.showEditUrlDialog(item);
                } else if (type == 24) {
                    // The special "sb_user_filter_path" entry opens the list-book dialog instead
                    // of a URL editor.
                    if ("sb_user_filter_path".equals(item.path)) v.showListBookDialog();
                    else v.showEditUrlDialog(item);
                } else if (type == 34) v.showEditSearchDialog(item, null);
                else if (type == 35) MainListView.showEditMemoDialog(v, item);
                return true;
            case 12:
                int listType = v.listType;
                if (v.listType == 24) {
                    // The cover is shown and the title is stored in savedQuery before the loader
                    // starts, because FilterPathApplier later reads savedQuery as the share title
                    // and then hides the cover.
                    if ("sb_user_filter_path".equals(item.path)) {
                        // Collect the stored user paths in the background, then share them
                        String title = item.title;
                        v.setCoverVisible(0L, true);
                        v.savedQuery = title;
                        MainApp.runTask(v.context, new FilterPathLoader(v));
                    } else if (URLUtil.isNetworkUrl(item.path)) {
                        // Every share branch shows the cover only when the share call returns
                        // true.
                        if (MainUtil.shareUrl(v.activity, item.path, item.title)) v.showCover();
                    } else {
                        if (MainUtil.shareFile(v.listType, v.activity, item.path, item.title, null)) v.showCover();
                    }
                } else if (v.listType == 26) {
                    if (MainUtil.shareUrl(v.activity, item.path, item.title)) v.showCover();
                } else if (listType == 18 || listType == 34 || listType == 35) {
                    if (MainUtil.shareUrl(v.activity, item.path, item.title)) v.showCover();
                } else {
                    if (MainUtil.shareFile(listType, v.activity, item.path, item.title, MainUtil.getMimeType(item.title))) v.showCover();
                }
                return true;
            case 13:
                if (listener == null || v.listAdapter == null) return true;
                // An item with an empty path is not opened. Otherwise it is passed to openItemList
                // as a one-item list.
                if (TextUtils.isEmpty(item.path)) return true;
                ArrayList<MainItem.ChildItem> page = new ArrayList<>();
                page.add(item);
                listener.openItemList(page);
                return true;
            case 14: {
                String url = item.path;
                MainActivity activity = v.activity;
                if (TextUtils.isEmpty(url)) {
                    MainUtil.showToast(activity, R.string.empty);
                } else if ("file:///android_asset/shortcut.html".equals(url)) {
                    MainUtil.showToast(activity, R.string.not_supported_page);
                } else if (!MainUtil.handleDownUrl(activity, url) && activity != null && !v.isDialogShown()) {
                    // Any earlier download dialog is dismissed and dropped first, so only one is
                    // ever held in setDownDialog.
                    if (v.setDownDialog != null) {
                        v.setDownDialog.dismiss();
                        v.setDownDialog = null;
                    }
                    // The URL is stored on the list view before the dialog is built.
                    v.downUrl = url;
                    boolean secretMode = activity.isSecretMode();
                    v.setDownDialog = new DialogSetDown(v.activity, url, null, secretMode, false, false, 0,
                            new SetDownResultListener(v));
                    v.setDownDialog.setOnDismissListener(new SetDownDismissListener(v));
                }
                return true;
            }
            case 15: {
                MainActivity activity = v.activity;
                if (activity != null && !v.isDialogShown()) {
                    // Any earlier info dialog is dismissed before the new one replaces it, as with
                    // the download dialog above.
                    if (v.infoDialog != null) {
                        v.infoDialog.dismiss();
                        v.infoDialog = null;
                    }
                    v.infoDialog = new DialogInfo(activity, v.listType, item);
                    v.infoDialog.setOnDismissListener(new InfoDialogDismissListener(v));
                }
                return true;
            }
            default: return false;
        }
    }
}
