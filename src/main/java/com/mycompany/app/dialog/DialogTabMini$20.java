/*
 * Listener for the more-menu popup. Dismissing it clears the popup state. A clicked item is
 * dispatched by position: 0 opens a nested list-type popup, 1 and 5 open the icon editor and the
 * tab restore dialog, 2 to 4 flip and save a preference, and 6 opens the tab search. Only position
 * 0 returns false, and every other position returns true, including those with no case.
 */
package com.mycompany.app.dialog;

import android.app.Dialog;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.view.MyPopupAdapter;
import com.mycompany.app.view.MyPopupMenu;

import java.util.ArrayList;

class DialogTabMini$20 implements MyPopupMenu.MyPopupListener {
   public final DialogTabMini tabMini;

   public DialogTabMini$20(DialogTabMini tabMini) {
      this.tabMini = tabMini;
   }

   @Override
   public final void onDismiss() {
      int dialogId = DialogTabMini.sDialogId;
      this.tabMini.clearPopup();
   }

   @Override
   public final boolean onItemClick(View view, int position) {
      DialogTabMini dialog = this.tabMini;
      boolean result = true;
      CoordinatorLayout coordinator;
      switch(position) {
      case 0:
         // opening the type list always reports false
         result = false;
         dialog = this.tabMini;
         // Only one type popup may exist at a time. The menu popup is closed first, and the
         // clicked view anchors the new one, so a null view opens nothing.
         if (dialog.typePopup == null) {
            dialog.closeMenuPopup();
            if (view != null) {
               ArrayList itemList = new ArrayList();
               int[] typeOrder = DialogTabMain.modeValues;

               // There are three entries, one per modeValues slot. Each item's id is its index,
               // its label comes from modeLabels for that type, and it is checked when that type
               // equals the saved list type.
               for(int index = 0; index < 3; ++index) {
                  int type = DialogTabMain.modeValues[index];
                  itemList.add(new MyPopupAdapter.PopMenuItem(index, DialogTabMain.modeLabels[type], PrefZone.mTabListType == type));
               }

               MyPopupMenu popup = new MyPopupMenu(this.tabMini.activity, this.tabMini.menuView, view, itemList, MainApp.isDarkMode, new DialogTabMini$21(this.tabMini));
               this.tabMini.typePopup = popup;
               // menuType 1 tags this as the type popup, and it also becomes currentPopup.
               popup.menuType = 1;
               dialog.currentPopup = popup;
            }
         }
         break;
      case 1:
         dialog = this.tabMini;
         if (dialog.activity != null) {
            dialog = this.tabMini;
            // Opens only with an activity and no other dialog showing; an earlier edit dialog is
            // dismissed and replaced.
            if (!dialog.isDialogShown()) {
               Dialog editDialog = this.tabMini.editIconDialog;
               if (editDialog != null) {
                  editDialog.dismiss();
                  this.tabMini.editIconDialog = null;
               }

               this.tabMini.editIconDialog = new DialogEditIcon(this.tabMini.activity, 6, new DialogTabMini$37(this.tabMini));
               this.tabMini.editIconDialog.setOnDismissListener(new DialogTabMini$38(this.tabMini));
            }
         }
         break;
      case 2:
         // XOR with true flips the flag. The new value is saved, then the dialog is dismissed.
         PrefZone.mTabMiniMode = PrefZone.mTabMiniMode ^ true;
         PrefSet.setBoolean(15, this.tabMini.context, "mTabMiniMode", PrefZone.mTabMiniMode);
         this.tabMini.dismiss();
         break;
      case 3:
         // Flipping mTabDown2 makes each existing grid update its order.
         PrefZtwo.mTabDown2 = PrefZtwo.mTabDown2 ^ true;
         PrefSet.setBoolean(16, this.tabMini.context, "mTabDown2", PrefZtwo.mTabDown2);
         dialog = this.tabMini;
         DialogTabMini.TabGrid grid = dialog.mFirstGrid;
         if (grid != null) {
            grid.updateOrder();
         }

         grid = dialog.mSecondGrid;
         if (grid != null) {
            grid.updateOrder();
         }
         break;
      case 4:
         // Only the preference is flipped and saved; no view is refreshed here.
         PrefZone.mSwipeDelete = PrefZone.mSwipeDelete ^ true;
         PrefSet.setBoolean(15, this.tabMini.context, "mSwipeDelete", PrefZone.mSwipeDelete);
         break;
      case 5:
         dialog = this.tabMini;
         if (dialog.activity != null) {
            dialog = this.tabMini;
            // Same guard as the icon editor: an activity must exist, no dialog may be showing, and
            // an old restore dialog is dismissed first.
            if (!dialog.isDialogShown()) {
               DialogSetTabRestore restoreDialog = this.tabMini.restoreDialog;
               if (restoreDialog != null) {
                  restoreDialog.dismiss();
                  this.tabMini.restoreDialog = null;
               }

               this.tabMini.restoreDialog = new DialogSetTabRestore(this.tabMini.activity, null);
               this.tabMini.restoreDialog.setOnDismissListener(new DialogTabMini$27(this.tabMini));
            }
         }
         break;
      case 6:
         dialog = this.tabMini;
         // The search dialog needs the root coordinator layout. It searches the shown mode
         // (mSecondList) and is given this dialog as its bottomDialog.
         if (dialog.findDialog == null) {
            coordinator = dialog.rootLayout;
            if (coordinator != null) {
               dialog.findDialog = new DialogTabFind(dialog.activity, dialog.context, coordinator, dialog.mSecondList, true, new DialogTabMini$42(dialog));
               this.tabMini.findDialog.bottomDialog = this.tabMini;
            }
         }
         break;
      default:
         break;
      }

      return result;
   }
}
