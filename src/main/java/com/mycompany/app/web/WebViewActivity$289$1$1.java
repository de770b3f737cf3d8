/*
 * Attaches page, chrome and download handlers to the activity's popup view, then posts the step
 * that hands the view to the waiting window request.
 */
package com.mycompany.app.web;

class WebViewActivity$289$1$1 implements Runnable {
   public final WebViewActivity$289$1 outer;

   public WebViewActivity$289$1$1(WebViewActivity$289$1 outer) {
      this.outer = outer;
   }

   @Override
   public final void run() {
      WebViewActivity$289 task = this.outer.outer;
      WebViewActivity activity = task.activity;
      WebNestView view = activity.mPopupView;
      if (view != null) {
         try {
            view.setWebViewClient(new WebViewActivity$290(activity));
            activity.mPopupView.setWebChromeClient(new WebViewActivity$289(activity));
            activity.mPopupView.setDownloadListener(new WebViewActivity$146(activity));
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      // Without mainView the next step is never posted, so this chain does not reset
      // isOpeningWindow.
      if (task.activity.mainView != null) {
         task.activity.mainView.post(new WebViewActivity$289$1$1$1(this));
      }
   }
}
