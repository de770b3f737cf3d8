/*
 * Routes tab-bar events from WebTabBarAdapter into the activity's tab state. A long click opens an
 * edit/delete popup whose choice goes to WebViewActivity$318, and a long press may open a sub view
 * sized to the tab bar. Plain clicks act only when a frame exists and no page is loading. A drag
 * records its start in dragStartPos and dragCurPos, which WebViewActivity$171$1 later compares.
 * Loaded tabs replace tabList and tabIndex.
 */
package com.mycompany.app.web;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyPopupAdapter;
import com.mycompany.app.view.MyPopupMenu;

import java.util.ArrayList;
import java.util.List;

class WebViewActivity$170 implements WebTabBarAdapter.TabBarListener {
   public final WebViewActivity activity;

   public WebViewActivity$170(WebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onTabClick(int position, View view, boolean isLongClick) {
      if (isLongClick) {
         // A popup opens only when none is showing, so a long click during an open popup is
         // ignored.
         if (this.activity.tabPopupMenu == null) {
            this.activity.hideTabPopup();
            if (view == null) {
               return;
            }

            ArrayList items = new ArrayList();
            items.add(new MyPopupAdapter.PopMenuItem(0, R.string.edit));
            items.add(new MyPopupAdapter.PopMenuItem(1, R.string.delete));
            // The menu is kept in both tabPopupMenu and lastPopupMenu, and the clicked position is
            // captured for WebViewActivity$318.
            this.activity.lastPopupMenu = this.activity.tabPopupMenu = new MyPopupMenu(this.activity, this.activity.popupTheme, view, items, MainUtil.isDarkMode(this.activity.mDarkMode), new WebViewActivity$318(this.activity, position));
            View contentView = this.activity.mainView;
            if (contentView != null) {
               contentView.post(new WebViewActivity$319(this.activity));
            }
         }
      } else if (this.activity.webNestFrame != null && !this.activity.isPageLoading()) {
         // Clicks are ignored while the tabs are locked.
         if (this.activity.tabLocked) {
            return;
         }

         // A click on the current tab calls navigateTo, while a click on any other tab passes its
         // position to closeTab.
         if (position == this.activity.tabIndex) {
            this.activity.navigateTo(null, 38);
         } else {
            this.activity.closeTab(position);
         }
      }

   }

   @Override
   public final void onTabDrag(WebTabBarAdapter.WebTabBarHolder holder, View view, int position, int dragPos, boolean active) {
      WebViewActivity.showTabDragPreview(this.activity, view, -1, position, active);
      ItemTouchHelper itemTouchHelper = this.activity.itemTouchHelper;
      if (itemTouchHelper != null) {
         // Both fields start equal. If they are still equal when the drag ends,
         // WebViewActivity$171$1 only refreshes the view instead of saving a new order.
         this.activity.dragStartPos = dragPos;
         this.activity.dragCurPos = dragPos;
         itemTouchHelper.startDrag(holder);
      }
   }

   @Override
   public final void onTabListUpdated() {
      WebTabBarAdapter tabBarAdapter = this.activity.tabBarAdapter;
      if (tabBarAdapter != null) {
         // Any exception from setTabs is ignored.
         try {
            List list = this.activity.tabList;
            tabBarAdapter.setTabs(this.activity.tabIndex, list);
         } catch (Exception e) {
         }

      }
   }

   @Override
   public final void onTabLongPress(int anchorX, int index, int anchorY, boolean showSubView) {
      // When showSubView is false, the long press only selects the tab.
      if (showSubView) {
         if (this.activity.isFinished) {
            return;
         }

         if (this.activity.isTabBarBusy()) {
            return;
         }

         // Any previous sub view is cleared first, so at most one is held in tabBarSubView.
         this.activity.clearTabSubView();
         if (this.activity.tabBarAdapter == null) {
            return;
         }

         int width = this.activity.getTabBarWidth();
         int height = this.activity.getTabBarHeight();
         // The new sub view gets the tab bar's width and height and is stored so that a later
         // clearTabSubView can remove it.
         WebTabBarSubView subView = new WebTabBarSubView(this.activity);
         subView.fromTabBar = true;
         subView.activity = this.activity;
         this.activity.tabBarSubView = subView;
         subView.show(this.activity.popupTheme, anchorX, this.activity.tabList, this.activity.tabIndex, index, anchorY, this.activity.mDarkMode, width, height, new WebViewActivity$177(this.activity));
         Handler handler = this.activity.mainHandler;
         if (handler != null) {
            handler.post(new WebViewActivity$178(this.activity));
         }
      } else {
         this.activity.selectTab(index, true);
      }

   }

   @Override
   public final void onTabsLoaded(int index, ArrayList list) {
      // A null or empty list hides the tabs rather than replacing the current ones.
      if (list != null) {
         if (!list.isEmpty()) {
            this.activity.tabList = list;
            this.activity.tabIndex = index;
            this.activity.withTabView(new WebViewActivity$170$1(this));
            return;
         }
      }

      this.activity.setTabsVisible(false);
   }
}
