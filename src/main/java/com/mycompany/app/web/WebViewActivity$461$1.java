/*
 * Runs from the hourly timer set by the news result handler and decides whether the quick view's
 * news should be fetched again; it needs an unpaused activity, a web view with a quick view, auto
 * refresh switched on, and a list view.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.pref.PrefZtri;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.quick.QuickAdapter;
import com.mycompany.app.quick.QuickView;

class WebViewActivity$461$1 implements Runnable {
   public final WebViewActivity$461 parent;

   public WebViewActivity$461$1(WebViewActivity$461 parent) {
      this.parent = parent;
   }

   @Override
   public final void run() {
      if (!this.parent.activity.activityPaused && this.parent.activity.webView != null) {
         QuickView quickView = this.parent.activity.webView.quickView;
         if (quickView != null) {
            if (PrefZtwo.newsAutoRefresh) {
               QuickAdapter adapter;
               // A missing adapter stays null, which stops the check further down.
               if (quickView.adapter != null) {
                  adapter = quickView.adapter;
               } else {
                  adapter = null;
               }

               // Reloads only when news is enabled, has a nonzero newsTime, is not loading, has an
               // adapter outside edit mode, and the view is VISIBLE.
               if (quickView.listView != null) {
                  if (!PrefZtri.newsEnable || !PrefZtwo.mNewsUse) {
                     return;
                  }

                  if (quickView.newsTime == 0L) {
                     return;
                  }

                  // Skips while a load is already running, so two loads do not overlap.
                  if (quickView.quickListener != null && quickView.quickListener.isNewsLoading()) {
                     return;
                  }

                  if (adapter == null) {
                     return;
                  }

                  // No reload while the quick items are being edited, so the list is not replaced
                  // during the edit.
                  if (adapter.mEditMode) {
                     return;
                  }

                  if (quickView.getVisibility() != View.VISIBLE) {
                     return;
                  }

                  // reload once the news is older than 30 minutes
                  if (System.currentTimeMillis() > quickView.newsTime + 1800000L) {
                     // E.g. with newsTime 1,000,000 the reload happens only once the clock passes
                     // 2,800,000 ms.
                     quickView.loadNews(true);
                  }
               }

            }
         }
      }
   }
}
