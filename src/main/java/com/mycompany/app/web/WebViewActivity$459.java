/*
 * Connects the quick search panel to the activity: text edits go to the address field, searches
 * and item picks start a load or a new tab, and quick menu actions pass to static helpers on the
 * activity. The item and position callbacks need a web view and hide the panel, while onClose
 * hides it unconditionally.
 */
package com.mycompany.app.web;

import android.content.Intent;
import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.quick.QuickAdd;
import com.mycompany.app.quick.QuickSearch;
import com.mycompany.app.view.MyWebBody;

class WebViewActivity$459 implements QuickSearch.QuickSearchListener {
   public final WebViewActivity activity;

   public WebViewActivity$459(WebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final MyWebBody getWebBody() {
      return this.activity.webBody;
   }

   @Override
   public final void onSetText(int position, String text) {
      if (this.activity.editAuto != null) {
         this.activity.editAuto.insertText(position, text);
      }
   }

   @Override
   public final void onSearchItem(WebSearchAdapter.SearchItem item) {
      // Hands the chosen suggestion to the activity's static opener.
      WebViewActivity.openSearchItem(this.activity, item);
   }

   @Override
   public final void onSearch(String text) {
      int i = WebViewActivity.sState;
      this.activity.startSearch(text);
   }

   @Override
   public final void onPasteText(String text) {
      if (!TextUtils.isEmpty(text) && this.activity.editAuto != null) {
         this.activity.editAuto.insertText(text.length(), text);
      }
   }

   @Override
   public final void onClose() {
      this.activity.quickSearchShown = false;
      this.activity.showQuickSearch(false);
   }

   @Override
   public final void onQuickItem(int type, String url) {
      if (this.activity.webView != null) {
         this.activity.quickSearchShown = false;
         this.activity.showQuickSearch(false);
         // Type 0 opens the URL, in a new tab when option 8 is set and in the current page
         // otherwise; type 1 opens the quick add screen.
         if (type == 0) {
            if (!TextUtils.isEmpty(url)) {
               if (MainUtil.hasOption(8)) {
                  this.activity.openNewTab(null, url, true, null);
                  // The return skips loadPage so the URL is not also loaded in the current tab.
                  return;
               }

               this.activity.loadPage(url, null);
            }
         } else if (type == 1) {
            Intent intent = new Intent(this.activity.context, QuickAdd.class);
            // In secret mode the add screen gets no page path or title.
            if (!this.activity.secretMode) {
               String path = WebViewActivity.trimUrl(this.activity.getPageUrl(false));
               intent.putExtra("EXTRA_PATH", path);
               intent.putExtra("EXTRA_NAME", this.activity.getPageTitle(this.activity.webView, path));
            }

            this.activity.startForResult(intent, 0);
         }

      }
   }

   @Override
   public final void onQuickPosition(int position) {
      if (this.activity.webView != null) {
         // Here the item opens first and the panel hides afterwards, unlike onQuickItem, which
         // hides the panel before loading.
         WebViewActivity.openQuickItem(this.activity, true, position);
         this.activity.quickSearchShown = false;
         this.activity.showQuickSearch(false);
      }
   }

   @Override
   public final void onQuickMenu(int type, int position, int index, String url, int count) {
      if (this.activity.webView != null) {
         WebViewActivity.showQuickMenu(this.activity, type, position, index, count, url);
      }
   }
}
