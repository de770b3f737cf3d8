/*
 * Handles the more button on a list row: when the view is idle, no cover is showing and no popup
 * is open, it builds a PopupMenu themed for dark mode and fills it with actions chosen by mode,
 * item position and whether the item is a folder. Click and dismiss handling go to
 * MainListView2$46 and $47, and the finished menu is handed on by posting MainListView2$48 to the
 * parent view.
 */
package com.mycompany.app.main;

import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.mycompany.app.pref.PrefList;
import com.mycompany.app.soulbrowser.R;

import java.util.List;

class MainListView2$37 implements MainListAdapter.ListMoreListener {
    public final MainListView2 listView;

    public MainListView2$37(MainListView2 view) {
        this.listView = view;
    }

    @Override
    public void onMoreClick(View view, int position) {
        MainListView2 view2 = this.listView;
        if (view2.listener == null || view2.isBusy()
                || (view2.coverView != null && view2.coverView.isShowing())) {
            return;
        }
        MainItem.ChildItem item = view2.adapter.getItem(position);
        if (view2.popupMenu == null && view2.adapter != null) {
            if (view2.popupMenu != null) {
                view2.popupMenu.dismiss();
                view2.popupMenu = null;
            }
            if (view == null || item == null) {
                return;
            }
            if (MainApp.isDarkMode) {
                view2.popupMenu = new PopupMenu(
                        new ContextThemeWrapper(view2.activity, R.style.MenuThemeDark), view);
            } else {
                view2.popupMenu = new PopupMenu(view2.activity, view);
            }
            Menu menu = view2.popupMenu.getMenu();
            // Move entries appear in every mode except 17, where PrefList.allowMove must also be
            // set.
            if (view2.mode != 17 || PrefList.allowMove) {
                // Move-to-top is offered only past the pinned top rows: with topCount 2, the items
                // at index 0 to 2 get no such entry.
                if (item.index > view2.topCount) {
                    menu.add(Menu.NONE, 0, Menu.NONE, R.string.move_top);
                }
                List<MainItem.ChildItem> items = view2.adapter.items;
                // Move-to-bottom needs an index below size - bottomCount - 1: with 10 items and
                // bottomCount 0, indices 0 to 8 qualify and the last row does not; a null list
                // counts as size 0.
                if (item.index < (items == null ? 0 : items.size())
                        - view2.bottomCount - 1) {
                    menu.add(Menu.NONE, 1, Menu.NONE, R.string.move_bot);
                }
            }
            // Item ids 0 to 12 identify the actions that MainListView2$46 handles for the chosen
            // item; mode 36 gets only delete, edit and details.
            if (view2.mode == 36) {
                menu.add(Menu.NONE, 6, Menu.NONE, R.string.delete);
                menu.add(Menu.NONE, 9, Menu.NONE, R.string.edit);
                menu.add(Menu.NONE, 12, Menu.NONE, R.string.details);
            } else if (item.isDir) {
                menu.add(Menu.NONE, 6, Menu.NONE, R.string.delete);
                menu.add(Menu.NONE, 7, Menu.NONE, R.string.move);
                menu.add(Menu.NONE, 8, Menu.NONE, R.string.rename);
            } else {
                menu.add(Menu.NONE, 2, Menu.NONE, R.string.new_url);
                menu.add(Menu.NONE, 3, Menu.NONE, R.string.group_url);
                menu.add(Menu.NONE, 4, Menu.NONE, R.string.back_url);
                menu.add(Menu.NONE, 5, Menu.NONE, R.string.copy_url);
                menu.add(Menu.NONE, 6, Menu.NONE, R.string.delete);
                menu.add(Menu.NONE, 7, Menu.NONE, R.string.move);
                menu.add(Menu.NONE, 9, Menu.NONE, R.string.edit);
                menu.add(Menu.NONE, 10, Menu.NONE, R.string.share);
                menu.add(Menu.NONE, 11, Menu.NONE, R.string.open_with);
                menu.add(Menu.NONE, 12, Menu.NONE, R.string.details);
            }

            view2.popupMenu.setOnMenuItemClickListener(
                    new MainListView2$46(view2, item));
            view2.popupMenu.setOnDismissListener(new MainListView2$47(view2));
            if (view2.parentView == null) {
                return;
            }
            view2.parentView.post(new MainListView2$48(view2));
        }
    }

    @Override
    public void onMoreLongClick(View view, int position) {
        // empty
    }
}
