/*
 * Handles taps on child rows of the list that MainListView holds. Depending on the list's type and
 * header mode, a tap becomes a selection toggle, a listener callback, a dialog or an activity
 * launch. The group position and child position are first merged into one flat adapter index
 * through the group's startPos, and every later lookup uses that index. A do/while(false) block
 * lets each guard leave early with break, and every exit returns true, so the click is always
 * reported as consumed. The handler reads and writes state on the MainListView and sets static
 * flags on the list task classes.
 */
package com.mycompany.app.main;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ExpandableListView;

import com.mycompany.app.data.DataAlbum;
import com.mycompany.app.data.DataCmp;
import com.mycompany.app.data.DataPdf;
import com.mycompany.app.data.DataSearch;
import com.mycompany.app.dialog.DialogSetPms;
import com.mycompany.app.list.ListTaskAlbum;
import com.mycompany.app.list.ListTaskCmp;
import com.mycompany.app.list.ListTaskPdf;
import com.mycompany.app.soulbrowser.R;

import java.util.List;

class MainListView$19 implements ExpandableListView.OnChildClickListener {
    public final MainListView listView;
    public MainListView$19(MainListView listView) { this.listView = listView; }
    @Override
    public final boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        MainListView listView = this.listView;
        final MainActivity activity = listView.activity;
        final Context context = listView.context;
        // The block runs once. Each break jumps to the final return true, so a tap stopped by a
        // guard is still swallowed.
        do {
            if (listView.hasOpenDialog()) {
                break;
            }
            if (listView.listAdapter == null) {
                break;
            }
            // For list types 1/14, 2/15 and 3/16, a static flag on the matching task class is
            // raised before any later guard can stop the tap. For example, listType 15 sets
            // ListTaskPdf.pendingFind even when the row turns out to be disabled in select mode.
            switch (listView.listType) {
                case 1:
                case 14:
                    ListTaskAlbum.listLoaded = true;
                    break;
                case 2:
                case 15:
                    ListTaskPdf.pendingFind = true;
                    break;
                case 3:
                case 16:
                    ListTaskCmp.scrollToPath = true;
                    break;
                default:
                    break;
            }
            // Example: if group 2 has startPos 10 and the tapped child is at position 3, childPos
            // becomes 13. A null list or an out-of-range group leaves the base at 0, so childPos
            // is just childPosition.
            int childPos = 0;
            List<MainItem.GroupItem> groupList = listView.listAdapter.groupList;
            MainItem.GroupItem group;
            if (groupList != null && groupPosition >= 0 && groupPosition < groupList.size()) {
                group = groupList.get(groupPosition);
            } else {
                group = null;
            }
            if (group != null) {
                childPos = group.startPos;
            }
            childPos += childPosition;

            // In select mode a tap flips the check of a row that is not disabled, refreshes the
            // selection UI and counter, and never reaches the listener. When childChecks is null
            // or too short, the flip is skipped but the refresh still runs.
            if (listView.longClickEnabled && listView.listAdapter.selectMode) {
                if (listView.listAdapter.isDisabled(childPos)) {
                    break;
                }
                boolean[] checked = listView.listAdapter.childChecks;
                if (checked != null && childPos >= 0 && childPos < checked.length)
                    listView.listAdapter.setChecked(childPos, !checked[childPos]);
                listView.refreshSelectionUi();
                listView.updateCounter();
                break;
            }
            if (listView.listener == null) {
                break;
            }
            // Without a header, the flat position is resolved straight to an item. A null item
            // drops the tap.
            if (!listView.showHeader) {
                MainItem.ChildItem item = listView.listAdapter.getChildItem(childPos);
                if (item == null) {
                    break;
                }
                // List type 13 reports the flat position and the adapter's groupId through
                // onGroupClick instead of an item click.
                if (listView.listType == 13) {
                    listView.listener.onGroupClick(childPos, listView.listAdapter.groupId);
                    break;
                }
                // DataSearch.keys and DataSearch.items are read at the same index, so the two
                // lists are expected to stay parallel. The found item's index is overwritten with
                // that position, so onItemClick receives its place in the stored search list, not
                // the visible row. An empty or unknown path drops the tap.
                if (listView.searchMode) {
                    // look up the stored search item by its path
                    MainItem.ChildItem searchItem = null;
                    DataSearch dataSearch = DataSearch.getInstance(context);
                    String path = item.path;
                    if (!TextUtils.isEmpty(path)) {
                        List<String> pathList = dataSearch.keys;
                        if (pathList != null && !pathList.isEmpty()) {
                            int index = pathList.indexOf(path);
                            if (index >= 0) {
                                List<MainItem.ChildItem> itemList = dataSearch.items;
                                if (itemList != null && index < itemList.size()) {
                                    MainItem.ChildItem found = itemList.get(index);
                                    if (found != null) {
                                        found.index = index;
                                        searchItem = found;
                                    }
                                }
                            }
                        }
                    }
                    if (searchItem == null) {
                        break;
                    }
                    // The search bar is closed and the list reloaded before the listener is called
                    // with the stored item.
                    listView.closeSearchBar(false, true);
                    listView.reloadList();
                    item = searchItem;
                }

                listView.listener.onItemClick(item.index, item, false);
            } else {
                // With a header, list types 19 to 23 and 28 to 30 ignore taps entirely. Every
                // other type resolves the item at childPos.
                switch (listView.listType) {
                    case 19:
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                    case 28:
                    case 29:
                    case 30:
                        break;

                    default: {
                        final MainItem.ChildItem item = listView.listAdapter.getChildItem(childPos);
                        if (item == null) {
                            break;
                        }

                        // List type 25 opens the row in MainTxtView. The special path
                        // "sb_user_filter_path" opens the book dialog instead. A network URL path
                        // opens the item's url field, any other path opens the path itself, and
                        // the result must pass MainUtil.isFile or a toast is shown.
                        if (listView.listType == 25) {
                            if (activity == null) {
                                return true;
                            }

                            if ("sb_user_filter_path".equals(item.path)) {
                                listView.showListBookDialog();
                                return true;
                            }

                            String openPath;
                            if (URLUtil.isNetworkUrl(item.path)) {
                                openPath = item.url;
                            } else {
                                openPath = item.path;
                            }

                            if (!MainUtil.isFile(context, openPath)) {
                                MainUtil.showToast(activity, R.string.invalid_file);
                                return true;
                            }

                            Intent txtIntent = new Intent(context, MainTxtView.class);
                            txtIntent.putExtra("EXTRA_PATH", openPath);
                            activity.startActivity(txtIntent);
                            return true;
                        }

                        // Every remaining type needs a non-empty path before it is dispatched.
                        if (TextUtils.isEmpty(item.path)) {
                            MainUtil.showToast(activity, R.string.invalid_path);
                            return true;
                        }

                        // Types 18, 24, 26, 27 and 31 handle the item directly and return. All
                        // other types go through the store lookup in the default branch.
                        switch (listView.listType) {
                            case 18:
                                // Type 18 always passes index 0 rather than the item's own index.
                                listView.listener.onItemClick(0, item, true);
                                return true;

                            case 24:
                                MainListView.showEditMemoDialog(listView, item);
                                return true;

                            case 26:
                                MainListView.showEditCmdDialog(listView, item);
                                return true;

                            case 27:
                                listView.showEditScriptDialog(item);
                                return true;

                            case 31: {
                                // Any earlier permission dialog is dismissed and cleared before a
                                // new one is built, so setPmsDialog refers to at most one dialog.
                                // The two listener objects receive its result and its dismissal.
                                if (activity == null || listView.hasOpenDialog()) {
                                    return true;
                                }

                                if (listView.setPmsDialog != null) {
                                    listView.setPmsDialog.dismiss();
                                    listView.setPmsDialog = null;
                                }

                                listView.setPmsDialog = new DialogSetPms(activity, item,
                                        new MainListView$120(listView));

                                listView.setPmsDialog.setOnDismissListener(new MainListView$121(listView));

                                return true;
                            }

                            // Types 14 to 16 look the item up again in their data store by path.
                            // The clicked item's sortKey and sortOrder are copied onto it before
                            // it is passed on with its own index. A viewer's book list (extra
                            // button) passes on the tapped row itself: it holds the kept page.
                            default: {
                                MainItem.ChildItem target;
                                int listType = listView.listType;
                                if (listType == 14) {
                                    target = DataAlbum.getInstance(context).getItem(item.path);
                                } else if (listType == 15) {
                                    target = DataPdf.getInstance(context).getItem(item.path);
                                } else if (listType == 16) {
                                    target = DataCmp.getInstance(context).getItem(item.path);
                                } else {
                                    target = item;
                                }

                                if (target == null) {
                                    MainUtil.showToast(activity, R.string.invalid_path);
                                    return true;
                                }

                                // The sort fields are copied onto the looked-up item even when
                                // showExtraButton then swaps in the tapped row. A null lookup
                                // still stops the tap with a toast, even in that case.
                                target.sortKey = item.sortKey;
                                target.sortOrder = item.sortOrder;
                                if (listView.showExtraButton) {
                                    target = item;
                                }
                                listView.listener.onItemClick(target.index, target, true);
                                break;
                            }
                        }
                        break;
                    }
                }
            }
        } while (false);
        return true;
    }
}
