/*
 * Fills the download bottom dialog with a two-item capture menu and shows it. The run builds a
 * vertical container holding a RecyclerView, lists a normal-mode item and a scroll-mode item, and
 * installs a SettingListAdapter whose listener $377 gets the chosen position. The container goes
 * to downBottomDialog.setBotView, whose callback $378 then shows the dialog.
 */
package com.mycompany.app.web;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.setting.SettingListAdapter;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyManagerLinear;

import java.util.ArrayList;

class WebViewActivity$376 implements Runnable {
   public final WebViewActivity activity;

   public WebViewActivity$376(WebViewActivity activity) {
      this.activity = activity;
   }

   public void run() {
      // Nothing is built when the dialog has already been released or the context is gone.
      if (this.activity.downBottomDialog != null) {
         Context context = this.activity.context;
         if (context != null) {
            ViewGroup group = LayoutSteps.newDialogLinear(context, LinearLayout.VERTICAL);
            RecyclerView listView = LayoutSteps.newRecyclerView(context, true, false);
            // The height of 0 is filled in by weight 1, so the list takes the leftover space.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            params.weight = 1.0F;
            group.addView(listView, params);
            ArrayList list = new ArrayList();
            // Order matters: $377 treats position 0 as a normal capture and any other position as
            // a scroll capture.
            list.add(new SettingListAdapter.SettingItem(0, R.string.normal_mode, (String)null, 0));
            SettingListAdapter.SettingItem scrollItem = new SettingListAdapter.SettingItem(1, R.string.scroll_mode, (String)null, 0);
            // The manager returned here is handed both to the adapter and to the list view, so
            // both use the same one.
            MyManagerLinear manager = LayoutSteps.addAndNewManager(list, scrollItem, LinearLayoutManager.VERTICAL);
            this.activity.captureAdapter = new SettingListAdapter(list, true, manager, new WebViewActivity$377(this.activity));
            listView.setLayoutManager(manager);
            listView.setAdapter(this.activity.captureAdapter);
            this.activity.downBottomDialog.setBotView(group, new WebViewActivity$378(this.activity));
         }
      }
   }
}
