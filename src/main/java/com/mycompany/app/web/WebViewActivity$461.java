/*
 * Listener for a news load: partial lists go straight to the web view, and the final result
 * releases the loader, stamps the load time on the quick view and fills or clears its adapter.
 * Progress errors are forwarded as a progress value, and loaded and result events that arrive
 * after newsLoader is cleared are ignored.
 */
package com.mycompany.app.web;

import com.mycompany.app.data.DataNews;
import com.mycompany.app.quick.QuickNews;
import com.mycompany.app.quick.QuickView;

import java.util.List;

class WebViewActivity$461 implements QuickNews.NewsListListener {
   public final WebViewActivity activity;

   public WebViewActivity$461(WebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onNewsLoaded(List list) {
      if (this.activity.newsLoader != null) {
         if (this.activity.webView != null) {
            this.activity.webView.setNewsPrepared(list);
         }
      }
   }

   @Override
   public final void onNewsResult(List list, boolean failed) {
      if (this.activity.newsLoader != null) {
         if (this.activity.newsLoader != null) {
            // Released first so the finished loader is not reused; the null field also makes later
            // callbacks return early.
            this.activity.newsLoader.release();
            this.activity.newsLoader = null;
         }

         this.activity.newsProgress = 0;
         WebViewActivity.setNewsLoading(this.activity, false);
         if (this.activity.webView != null) {
            QuickView quickView = this.activity.webView.quickView;
            if (quickView != null) {
               // Copies the time recorded in the news data, which the refresh check measures its
               // 30 minute limit against.
               quickView.newsTime = DataNews.getInstance(quickView.context).newsTime;
               if (quickView.adapter != null) {
                  if (failed) {
                     quickView.adapter.clearNews();
                  } else {
                     quickView.adapter.setNews(list, true);
                  }

                  quickView.adapter.newsLoading = false;
               }

               quickView.newsLoaded = true;
               quickView.updateView();
            }
         }

         if (this.activity.webBody != null) {
            // The runnable is built once and reused; an earlier posting is removed so only one
            // hourly check is pending.
            if (this.activity.newsRefreshRunnable == null) {
               this.activity.newsRefreshRunnable = new WebViewActivity$461$1(this);
            } else {
               this.activity.webBody.removeCallbacks(this.activity.newsRefreshRunnable);
            }

            // check the news again in an hour
            this.activity.webBody.postDelayed(this.activity.newsRefreshRunnable, 3600000L);
         }
      }
   }

   @Override
   public final void onNewsError(int progress) {
      this.activity.newsProgress = progress;
      if (this.activity.webView != null) {
         this.activity.webView.setNewsProgress(progress);
      }
   }
}
