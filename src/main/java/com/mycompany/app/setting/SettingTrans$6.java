/*
 * Handles the popup menu for choosing a transition mode in SettingTrans. A click maps the item to
 * a mode, stores it in PrefAlbum and in preferences, and refreshes list row 1. Dismissal clears
 * the activity's menu references.
 */
package com.mycompany.app.setting;

import android.view.View;

import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.view.MyPopupMenu;

class SettingTrans$6 implements MyPopupMenu.MyPopupListener {
   public final SettingTrans activity;

   public SettingTrans$6(SettingTrans activity) {
      this.activity = activity;
   }

   @Override
   public final void onDismiss() {
      SettingTrans activity = this.activity;
      // State is cleared only while a menu is still held, so a repeated dismiss does nothing.
      if(activity.transModeMenu != null) {
         activity.activePopup = null;
         activity.transModeMenu.dismiss();
         activity.transModeMenu = null;
      }

   }

   @Override
   public final boolean onItemClick(View view, int position) {
      // The modulo keeps any position within the three entries; position 4, for example, picks
      // MODE_VALUES[1].
      int mode = SettingTrans.MODE_VALUES[position % 3];
      if(PrefAlbum.transMode != mode) {
         PrefAlbum.transMode = mode;
         SettingTrans activity = this.activity;
         PrefSet.setInt(activity.context, 0, mode, "mTransMode2");
         SettingListAdapter adapter = activity.listAdapter;
         if(adapter != null) {
            // The mode value itself indexes both the summary and the value resource arrays.
            adapter.setSummaryRes(1, SettingTrans.MODE_SUMMARY_RES[mode]);
            activity.listAdapter.setValueRes(1, SettingTrans.MODE_VALUE_RES[mode]);
         }
      }

      return true;
   }
}
