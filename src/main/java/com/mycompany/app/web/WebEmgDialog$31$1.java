package com.mycompany.app.web;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.main.MainUtil;

/**
 * Runs on the empty view's thread. When locked, it refreshes the adapter and hides the view.
 * Otherwise it shows the view with the loaded and total counts.
 */
class WebEmgDialog$31$1 implements Runnable {
   public final WebEmgDialog$31 parent;
   public final int loadCount;
   public final int count;

   public WebEmgDialog$31$1(WebEmgDialog$31 parent, int loadCount, int count) {
      this.parent = parent;
      this.loadCount = loadCount;
      this.count = count;
   }

   @Override
   public final void run() {
      WebEmgDialog dialog = this.parent.dialog;
      RecyclerView.Adapter adapter = dialog.gridAdapter;
      if(adapter != null) {
         if(dialog.isLocked) {
            adapter.notifyDataSetChanged();
         }

         View view = dialog.emptyView;
         if(view != null) {
            if(dialog.isLocked) {
               view.setVisibility(View.GONE);
               return;
            }
            view.setVisibility(View.VISIBLE);
            dialog.emptyView.setText(MainUtil.getCountText(this.loadCount, this.count));
         }
      }
   }
}
