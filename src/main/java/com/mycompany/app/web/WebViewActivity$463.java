/*
 * Listener for news translation: a failed load releases and drops the translator, and the outcome
 * goes to the web view. The position query falls back to 0 when there is no web view.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainTransNews;

class WebViewActivity$463 implements MainTransNews.TransNewsListener {
   public final WebViewActivity activity;

   public WebViewActivity$463(WebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onTransLoaded(boolean loaded) {
      if (this.activity.transNews != null) {
         if (!loaded && this.activity.transNews != null) {
            this.activity.transNews.release();
            this.activity.transNews = null;
         }

         if (this.activity.webView != null) {
            this.activity.webView.setTransLoaded(loaded);
         }
      }
   }

   @Override
   public final int getTransPos() {
      return this.activity.webView == null ? 0 : this.activity.webView.getTransPos();
   }
}
