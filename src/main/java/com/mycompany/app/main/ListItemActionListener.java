/*
 * Builds the per-item and per-group popup menus for the list, choosing entries by the list type
 * and, for items, by the item's own type and URL. Each menu is stored on the list view, wired to
 * click and dismiss listeners, and shown by a runnable posted to the host view. A non-null popup
 * on the list view blocks any new menu, so only one is open at a time. For list types 25, 30 and
 * 41 an item's more button opens no menu and instead hands that single item straight to the list
 * view's item handler.
 */
package com.mycompany.app.main;

import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.PopupMenu;

import com.mycompany.app.soulbrowser.R;

import java.util.ArrayList;

class ListItemActionListener implements MainListAdapter.ListMoreListener {
    public final MainListView listView;

    @Override
    public final void onItemMore(View view, int position) {
        // No menu or action while the list view reports itself locked.
        if (listView.isLocked()) {
            return;
        }

        if (listView.listType != 25 &&
            listView.listType != 30 &&
            listView.listType != 41) {
            MainItem.ChildItem item = listView.listAdapter.getChildItem(position);
            // An open popup already occupies the field, so this tap is dropped rather than
            // stacking a second menu.
            if (listView.popupMenu != null) {
                return;
            }

            listView.dismissPopup();
            if (view == null || item == null) {
                return;
            }

            // Dark mode wraps the activity in the dark menu theme so the popup picks up that
            // styling.
            if (MainApp.isDarkMode) {
                ContextThemeWrapper wrapper = new ContextThemeWrapper(listView.activity, R.style.MenuThemeDark);
                listView.popupMenu = new PopupMenu(wrapper, view);
            } else {
                listView.popupMenu = new PopupMenu(listView.activity, view);
            }

            Menu menu = listView.popupMenu.getMenu();
            // Each action has a fixed menu id that the click listener set below receives; the
            // list-type branches only decide which ids appear. For example, type 31 with an item
            // of type 8 gets copy URL, delete file, delete record, rename, share and details.
            if (listView.listType == 31) {
                if (item.type != 8) {
                    menu.add(0, 1, 0, R.string.open_with);
                    menu.add(0, 2, 0, R.string.down_again);
                    menu.add(0, 3, 0, R.string.visit_site);
                }
                menu.add(0, 7, 0, R.string.copy_url);
            } else if (listView.listType == 18) {
                menu.add(0, 4, 0, R.string.new_url);
                menu.add(0, 5, 0, R.string.group_url);
                menu.add(0, 6, 0, R.string.back_url);
                menu.add(0, 7, 0, R.string.copy_url);
            } else if (listView.listType == 24 || listView.listType == 26) {
                menu.add(0, 0, 0, R.string.update);
            }

            if (listView.listType == 31) {
                menu.add(0, 8, 0, R.string.delete_file);
                menu.add(0, 9, 0, R.string.delete_record);
            } else {
                menu.add(0, 8, 0, R.string.delete);
            }

            // Type 31 always offers rename; other types offer it only when the list is not
            // read-only.
            if (listView.listType == 31 || !listView.isReadOnly) {
                menu.add(0, 10, 0, R.string.rename);
            }

            // Type 24 offers edit only for the user filter path entry or a network URL.
            if (listView.listType == 19 ||
                listView.listType == 20 ||
                listView.listType == 21 ||
                listView.listType == 22 ||
                listView.listType == 23 ||
                listView.listType == 27 ||
                listView.listType == 28 ||
                listView.listType == 29 ||
                listView.listType == 34 ||
                listView.listType == 35) {
                menu.add(0, 11, 0, R.string.edit);
            } else if (listView.listType == 24 &&
                ("sb_user_filter_path".equals(item.url) ||
                    URLUtil.isNetworkUrl(item.url))) {
                menu.add(0, 11, 0, R.string.edit);
            }

            // Type 26 offers share only when the item's URL is a network URL.
            if (listView.listType == 1 ||
                listView.listType == 2 ||
                listView.listType == 3 ||
                listView.listType == 18 ||
                listView.listType == 24 ||
                listView.listType == 31 ||
                listView.listType == 34 ||
                listView.listType == 35) {
                menu.add(0, 12, 0, R.string.share);
            } else if (listView.listType == 26 && URLUtil.isNetworkUrl(item.url)) {
                menu.add(0, 12, 0, R.string.share);
            }

            if (listView.listType == 1) {
                menu.add(0, 13, 0, R.string.extract);
            }
            if (listView.listType == 18) {
                menu.add(0, 14, 0, R.string.open_with);
            }
            menu.add(0, 15, 0, R.string.details);
            // The item fetched for this tap is handed to the click listener, so the chosen action
            // applies to that item.
            listView.popupMenu.setOnMenuItemClickListener(new ChildMenuClickListener(listView, item));
            listView.popupMenu.setOnDismissListener(new ChildMenuDismissListener(listView));

            // Showing is deferred to the host view's queue, so the popup appears after this
            // callback returns; without a host view nothing is posted.
            if (listView.hostView != null) {
                listView.hostView.post(new ChildMenuShowRunnable(listView));
            }
        } else {
            MainItem.ChildItem item = listView.listAdapter.getChildItem(position);
            if (item == null) {
                return;
            }
            // The handler takes a list, so the single item is wrapped in one.
            ArrayList<MainItem.ChildItem> itemList = new ArrayList<>();
            itemList.add(item);
            MainListView.handleItems(listView, itemList, null, true);
        }
    }

    @Override
    public final void onGroupMore(View view, int position) {
        if (listView.isLocked()) {
            return;
        }

        MainItem.GroupItem item = listView.listAdapter.getGroup(position);
        if (listView.popupMenu != null) {
            return;
        }

        listView.dismissPopup();
        if (view == null || item == null) {
            return;
        }

        if (MainApp.isDarkMode) {
            ContextThemeWrapper wrapper = new ContextThemeWrapper(listView.activity, R.style.MenuThemeDark);
            listView.popupMenu = new PopupMenu(wrapper, view);
        } else {
            listView.popupMenu = new PopupMenu(listView.activity, view);
        }

        Menu menu = listView.popupMenu.getMenu();
        // Group menus offer only deletions, plus the used and not-used pair for type 25; type 31
        // splits deletion into file and record.
        if (listView.listType == 31) {
            menu.add(0, 8, 0, R.string.delete_file);
            menu.add(0, 9, 0, R.string.delete_record);
        } else {
            if (listView.listType == 25) {
                menu.add(0, 16, 0, R.string.used_on);
                menu.add(0, 17, 0, R.string.not_used);
            }
            menu.add(0, 8, 0, R.string.delete);
        }

        // The position and group are captured for the click listener; dismissal goes to the group
        // dismiss listener.
        listView.popupMenu.setOnMenuItemClickListener(new GroupMenuClickListener(listView, position, item));
        listView.popupMenu.setOnDismissListener(new GroupMenuDismissListener(listView));

        if (listView.hostView != null) {
            listView.hostView.post(new GroupMenuShowRunnable(listView));
        }
    }

    public ListItemActionListener(MainListView listView) {
        this.listView = listView;
    }
}
