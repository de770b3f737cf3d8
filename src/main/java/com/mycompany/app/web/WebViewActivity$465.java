/*
 * Loads the recent list for quick search when needed, then posts the display step to the web body.
 * Each stage checks quickSearchActive again because it can turn off between the posted steps.
 */
package com.mycompany.app.web;

import com.mycompany.app.data.book.DataBookRecent;
import com.mycompany.app.db.book.DbBookRecent;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.pref.PrefZtri;

import java.util.ArrayList;
import java.util.List;

class WebViewActivity$465 implements Runnable {
   public final WebViewActivity activity;

   public WebViewActivity$465(WebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      if (this.activity.quickSearchActive) {
         if (this.activity.quickSearch != null) {
            // The layout type is refreshed from the panel's context before the list is shown.
            this.activity.quickSearch.layoutType = MainUtil.getLayoutType(this.activity.quickSearch.context);
         }

         List items = DataBookRecent.getInstance(this.activity.context).items;
         boolean fallback = false;
         boolean reload;
         // With cached items, only recent mode 2 with a dirty cache reloads; e.g. mode 1 with a
         // dirty cache keeps the old list.
         if (items != null && items.size() > 0) {
            if (PrefZtri.recentMode == 2 && DataBookRecent.getInstance(this.activity.context).dirty) {
               reload = true;
            } else {
               reload = false;
            }
         } else {
            // With no cached items and recent history on, either mode 2 or search flag bit 2
            // causes a load from the database.
            if (DbBookRecent.isRecentEnabled()) {
               if (PrefZtri.recentMode == 2) {
                  reload = true;
               } else {
                  reload = fallback;
                  if ((PrefWeb.searchFlags & 2) == 2) {
                     reload = true;
                  }
               }
            } else {
               reload = false;
            }

         }

         if (reload) {
            ArrayList list = DbBookRecent.getItems(this.activity.context);
            DataBookRecent recent = DataBookRecent.getInstance(this.activity.context);
            recent.items = list;
            // Marks the cache fresh so the next call skips the database read.
            recent.dirty = false;
            if (this.activity.quickSearch != null) {
               this.activity.quickSearch.updateRecent();
            }
         }

         if (this.activity.quickSearchActive) {
            if (this.activity.webBody != null) {
               this.activity.webBody.post(new WebViewActivity$466(this.activity));
            }
         }
      }
   }
}
