/*
 * Adapter callbacks for one tab grid, turning touches on its rows into dialog actions. A click
 * toggles selection in edit mode, or else opens a tab or its group. A drag request enters edit
 * mode if needed and starts dragging plain items, and a dismissal removes the tab. lockPagerInput
 * stops the ViewPager2 from paging while a touch starts away from its edges. Click and drag do
 * nothing while the dialog reports isMoveBusy or the adapter is missing.
 */
package com.mycompany.app.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.viewpager2.widget.ViewPager2;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonCheck;
import com.mycompany.app.view.MyPopupAdapter;
import com.mycompany.app.view.MyPopupMenu;
import com.mycompany.app.web.WebTabAdapter;

import java.util.ArrayList;
import java.util.List;

class DialogTabMain$TabGrid$6 implements WebTabAdapter.WebTabListener {
    public final DialogTabMain.TabGrid grid;

    public DialogTabMain$TabGrid$6(DialogTabMain.TabGrid grid) {
        this.grid = grid;
    }

    @Override
    public final void lockPagerInput() {
        DialogTabMain main = grid.owner;
        if (!PrefZone.lockPager) {
            return;
        }
        // edgeSlop is the margin in pixels on each side, e.g. with edgeSlop 40 on a 1080-wide
        // pager, a touch starting at x 20 or 1060 leaves paging on, while x 500 turns it off.
        int edgeMargin = main.edgeSlop;
        View pagerView = main.viewPager;
        if (pagerView != null) {
            // Touches near the pager edges keep paging enabled
            float touchX = main.touchStartX;
            if (touchX < edgeMargin || touchX > pagerView.getWidth() - edgeMargin) {
                return;
            }
        }
        ViewPager2 viewPager = main.viewPager;
        if (viewPager != null) {
            viewPager.setUserInputEnabled(false);
        }
    }

    @Override
    public final void showTabMenu(View anchor, int position) {
        DialogTabMain main = grid.owner;
        MyPopupMenu popMenu = main.itemMenu;
        // An item menu that is already open blocks a second one, so the method returns at once
        // while itemMenu is set.
        if (popMenu != null) {
            return;
        }
        if (popMenu != null) {
            main.targetDialog = null;
            popMenu.dismiss();
            main.itemMenu = null;
        }
        if (anchor == null) {
            return;
        }
        // The menu offers edit (id 0) and delete (id 1). The choice goes to DialogTabMain$23 with
        // the tapped position, and the menu is also recorded as targetDialog.
        ArrayList<MyPopupAdapter.PopMenuItem> menuList = new ArrayList<>();
        menuList.add(new MyPopupAdapter.PopMenuItem(0, R.string.edit));
        menuList.add(new MyPopupAdapter.PopMenuItem(1, R.string.delete));
        main.targetDialog = main.itemMenu = new MyPopupMenu(main.webActivity, main.mainRelative, anchor, menuList,
                MainApp.isDarkMode, new DialogTabMain$23(main, position));
    }

    @Override
    public final void onTabItemClick(WebTabAdapter.WebTabHolder holder, int position) {
        DialogTabMain.TabGrid grid = this.grid;
        DialogTabMain main = grid.owner;
        if (main.isMoveBusy) {
            return;
        }
        WebTabAdapter adapter = grid.adapter;
        if (adapter == null || main.mainRelative == null) {
            return;
        }
        // Multiple select mode
        if (adapter.isEditMode) {
            adapter.toggleSelect(position);
            main.updateButtons();
            TextView titleView = main.titleText;
            if (titleView != null) {
                // The title shows the checked count against the total tab count, and the check
                // button shows whether every tab is checked.
                titleView.setText(MainUtil.getCountText(grid.adapter.getCheckedCount(),
                        grid.adapter.getTabCount()));
            }
            MyButtonCheck checkBox = main.checkBtn;
            if (checkBox != null) {
                checkBox.setCheck(grid.adapter.isAllChecked(), true);
            }
            return;
        }
        WebTabAdapter.WebTabItem item = adapter.getItem(position);
        if (item == null) {
            return;
        }
        // An item without a group list opens by its index. An item with one opens its group.
        if (item.groupList == null) {
            // item.position is the tab's index in the list loaded by $3, and grid.secret tells
            // which list it belongs to.
            DialogTabMain.notifyTabIndex(main, item.position, grid.secret);
            return;
        }
        // A group row opens its tabs in the sub view
        DialogTabMain.showSubView(main, position);
    }

    @Override
    public final void onTabDismissed(int pos) {
        grid.removeAt(pos);
    }

    @Override
    public final void onTabDrag(WebTabAdapter.WebTabHolder holder, int position) {
        DialogTabMain.TabGrid grid = this.grid;
        DialogTabMain main = grid.owner;
        if (main.isMoveBusy) {
            return;
        }
        WebTabAdapter adapter = grid.adapter;
        if (adapter == null) {
            return;
        }
        // A drag request first switches the dialog into edit mode for this grid, starting from the
        // dragged position.
        if (!adapter.isEditMode) {
            main.setEditMode(position, true, grid.secret);
        }
        WebTabAdapter.WebTabItem item = grid.adapter.getItem(position);
        // Only viewType 0 rows are dragged; the header row built in $3 has viewType 1 and never
        // starts a drag.
        if (item != null && item.viewType == 0) {
            ItemTouchHelper itemTouchHelper = grid.itemTouchHelper;
            if (itemTouchHelper != null) {
                itemTouchHelper.startDrag(holder);
            }
        }
    }
}
