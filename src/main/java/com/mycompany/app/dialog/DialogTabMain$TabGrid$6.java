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

/**
 * Adapter callbacks for one grid: drag start, item menu, click, removal and drag handle.
 */
class DialogTabMain$TabGrid$6 implements WebTabAdapter.WebTabListener {
    public final DialogTabMain.TabGrid grid;

    public DialogTabMain$TabGrid$6(DialogTabMain.TabGrid grid) {
        this.grid = grid;
    }

    @Override
    public final void lockPagerInput() {
        DialogTabMain main = grid.this$0;
        // Acts only with lockPager set. Drags that start within edgeMargin of either pager edge
        // leave paging on. Example: width 1000 and margin 40 keep paging for touchX 20 and turn it
        // off for touchX 500.
        if (!PrefZone.lockPager) {
            return;
        }
        int[] lockIds = DialogTabMain.lockIds;
        int edgeMargin = main.edgeMargin;
        View pagerView = main.viewPager;
        if (pagerView != null) {
            // Touches near the pager edges keep paging enabled
            float touchX = main.touchX;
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
        DialogTabMain main = grid.this$0;
        MyPopupMenu popMenu = main.popMenu;
        if (popMenu != null) {
            // An open popup blocks a new one.
            return;
        }
        if (popMenu != null) {
            main.popup = null;
            popMenu.dismiss();
            main.popMenu = null;
        }
        if (anchor == null) {
            return;
        }
        ArrayList<MyPopupAdapter.PopMenuItem> menuList = new ArrayList<>();
        // Item ids 0 (edit) and 1 (delete) go, with the position, to the $23 listener.
        menuList.add(new MyPopupAdapter.PopMenuItem(0, R.string.edit));
        menuList.add(new MyPopupAdapter.PopMenuItem(1, R.string.delete));
        main.popup = main.popMenu = new MyPopupMenu(main.activity, main.parentView, anchor, menuList,
                MainApp.isDarkMode, new DialogTabMain$23(main, position));
    }

    @Override
    public final void onTabItemClick(WebTabAdapter.WebTabHolder holder, int position) {
        DialogTabMain.TabGrid grid = this.grid;
        DialogTabMain main = grid.this$0;
        if (main.dragBusy) {
            return;
        }
        WebTabAdapter adapter = grid.adapter;
        if (adapter == null || main.tabView == null) {
            return;
        }
        // Multiple select mode
        if (adapter.selectMode) {
            // In select mode a click toggles selection and updates the title count and the
            // all-selected check.
            adapter.toggleSelect(position);
            main.refreshTabs();
            TextView titleView = main.titleView;
            if (titleView != null) {
                titleView.setText(MainUtil.getCountText(grid.adapter.getSelectedCount(),
                        grid.adapter.getTabCount()));
            }
            MyButtonCheck checkBox = main.checkBox;
            if (checkBox != null) {
                checkBox.setCheck(grid.adapter.isAllSelected(), true);
            }
            return;
        }
        WebTabAdapter.WebTabItem item = adapter.getItem(position);
        if (item == null) {
            return;
        }
        // An item without a group list opens by its index. An item with one opens a group popup at
        // the item's center.
        if (item.group == null) {
            DialogTabMain.openGroup(main, item.index, grid.secret);
            return;
        }
        // Center of the clicked item, relative to the parent view
        int[] vPos = new int[2];
        main.parentView.getLocationOnScreen(vPos);
        int parentX = vPos[0];
        int parentY = vPos[1];
        View itemView = holder.itemView;
        int menuX;
        int menuY;
        if (itemView != null) {
            int width = itemView.getWidth();
            int height = itemView.getHeight();
            itemView.getLocationOnScreen(vPos);
            // Example: parent at screen x 100 and item at x 300 with width 200 give menuX 300. In
            // RTL this becomes parentWidth - 300.
            menuX = width / 2 + (vPos[0] - parentX);
            menuY = height / 2 + (vPos[1] - parentY);
            if (MainUtil.isRtl(main.context)) {
                menuX = main.parentView.getWidth() - menuX;
            }
        } else {
            // With no item view, the popup is centered on the parent.
            menuX = main.parentView.getWidth() / 2;
            menuY = main.parentView.getHeight() / 2;
        }
        int screenX = menuX + parentX;
        int screenY = menuY + parentY;
        List group = item.group;
        WebTabAdapter tabAdapter = grid.adapter;
        long id = tabAdapter.currentId;
        int currentGroup = tabAdapter.currentGroup;
        // Group popup state is stored, then shown by $40 after hiding. Skipped when busy or when
        // there is no activity.
        if (main.activity != null && !main.isBusy()) {
            main.closeMenus();
            main.groupReady = false;
            main.groupX = screenX;
            main.groupY = screenY;
            main.groupPos = position;
            main.groupList = group;
            main.groupId = id;
            main.groupIndex = currentGroup;
            main.runAfterHide(false, new DialogTabMain$40(main));
        }
    }

    @Override
    public final void onTabDismissed(int pos) {
        grid.removeAt(pos);
    }

    @Override
    public final void onTabDrag(WebTabAdapter.WebTabHolder holder, int position) {
        DialogTabMain.TabGrid grid = this.grid;
        DialogTabMain main = grid.this$0;
        if (main.dragBusy) {
            return;
        }
        WebTabAdapter adapter = grid.adapter;
        if (adapter == null) {
            return;
        }
        // Outside select mode a drag start calls moveTab. Only type 0 items are handed to the
        // touch helper.
        if (!adapter.selectMode) {
            main.moveTab(position, true, grid.secret);
        }
        WebTabAdapter.WebTabItem item = grid.adapter.getItem(position);
        if (item != null && item.type == 0) {
            ItemTouchHelper itemTouchHelper = grid.itemTouchHelper;
            if (itemTouchHelper != null) {
                itemTouchHelper.t(holder);
            }
        }
    }
}
