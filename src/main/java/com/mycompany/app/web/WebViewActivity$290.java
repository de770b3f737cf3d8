/*
 * Acts as the WebViewClient for the popup view, tracking its loading state and routing its URLs to
 * the activity. popupState drives the flow. A navigation that getUrlAction does not claim sets
 * state 1 with the target URL and host. The first matching request then sets state 2 and passes
 * the URL and referer to handlePopupUrl. Page start and finish also call handlePopupUrl when the
 * state allows it. Other requests may be answered by the activity's WebClean.
 */
package com.mycompany.app.web;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$290 extends WebViewClient {
   public final WebViewActivity activity;

   public WebViewActivity$290(WebViewActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onPageFinished(WebView view, String url) {
      WebViewActivity.checkActiveView(this.activity, view, url);
      if (view instanceof WebNestView) {
         WebNestView nestView = (WebNestView) view;
         nestView.setWebLoading(false);
      }

      // This is skipped in state 2 because shouldInterceptRequest has already passed the URL on.
      if (this.activity.popupState != 2) {
         WebViewActivity.handlePopupUrl(0, this.activity, url, null);
      }
   }

   @Override
   public final void onPageStarted(WebView view, String url, Bitmap favicon) {
      WebViewActivity.checkActiveView(this.activity, view, url);
      if (view instanceof WebNestView) {
         WebNestView nestView = (WebNestView) view;
         nestView.setWebLoading(true);
      }

      // Only state 0 passes the URL on at page start. In states 1 and 2 the URL and host are just
      // recorded, because shouldInterceptRequest uses them as the page context for filtering.
      if (this.activity.popupState == 0) {
         WebViewActivity.handlePopupUrl(0, this.activity, url, null);
      } else {
         WebViewActivity activity = this.activity;
         activity.popupUrl = url;
         activity.mPopupHost = MainUtil.getHost(url, true);
      }
   }

   @Override
   public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
      // The popup view and info are dropped because their renderer is gone. Returning true tells
      // WebView the crash was handled, so the app process is not killed.
      this.activity.mPopupView = null;
      this.activity.popupInfo = null;
      MainUtil.handleRenderGone(view, detail);
      return true;
   }

   @Override
   public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
      // A request without a URL falls through to null and loads normally.
      if (request != null && request.getUrl() != null) {
         String url = request.getUrl().toString();
         WebViewActivity activity = this.activity;
         WebViewActivity.checkActiveView(activity, view, url);
         // In state 1 the first main-frame request, or one for the recorded popup URL, moves the
         // state to 2 and is passed on once. It still loads normally because null is returned.
         if (activity.popupState == 1 && (request.isForMainFrame() || MainUtil.isSameUrl(url, activity.popupUrl))) {
            String referer = activity.getRequestReferer(null, request);
            activity.popupState = 2;
            WebViewActivity.handlePopupUrl(0, activity, url, referer);
            return null;
         }

         String pageUrl = activity.popupUrl;
         String pageHost = activity.mPopupHost;
         WebClean webClean = activity.webClean;
         WebResourceResponse response;
         // Without a WebClean every request loads unchanged. A non-null response from it replaces
         // the network load.
         if (webClean == null) {
            response = null;
         } else {
            response = webClean.getResponse(activity.appContext, view, request, pageUrl, pageHost, url, 0);
         }

         if (response != null) {
            return response;
         }
      }

      return null;
   }

   @Override
   public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      // With no popup view the navigation proceeds without any tracking.
      if (this.activity.mPopupView == null) {
         return false;
      } else {
         if (request != null && request.getUrl() != null) {
            String url = request.getUrl().toString();
            if (TextUtils.isEmpty(url)) {
               return false;
            }

            WebViewActivity.checkActiveView(this.activity, view, url);
            // A non-zero action lets handlePopupUrl deal with the URL. Zero arms state 1, so
            // shouldInterceptRequest catches the load that follows. In both cases false lets the
            // WebView load it.
            int action = WebViewActivity.getUrlAction(this.activity, url);
            if (action != 0) {
               WebViewActivity.handlePopupUrl(action, this.activity, url, null);
            } else {
               WebViewActivity activity = this.activity;
               activity.popupState = 1;
               activity.popupUrl = url;
               activity.mPopupHost = MainUtil.getHost(url, true);
            }
         }

         return false;
      }
   }

   @Override
   public final boolean shouldOverrideUrlLoading(WebView view, String url) {
      if (this.activity.mPopupView == null) {
         return false;
      } else if (TextUtils.isEmpty(url)) {
         return false;
      } else {
         WebViewActivity.checkActiveView(this.activity, view, url);
         int action = WebViewActivity.getUrlAction(this.activity, url);
         if (action != 0) {
            WebViewActivity.handlePopupUrl(action, this.activity, url, null);
         } else {
            WebViewActivity activity = this.activity;
            activity.popupState = 1;
            activity.popupUrl = url;
            activity.mPopupHost = MainUtil.getHost(url, true);
         }

         return false;
      }
   }
}
