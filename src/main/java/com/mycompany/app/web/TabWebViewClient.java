/*
 * Web view client for tab views. On page start and finish, it stores the URL and loading flag on
 * the WebNestView, parks the view in a shared activity field, and runs BackPageStartTask or
 * BackPageFinishTask through activity.runTask. On finish it also posts BackFrameHideTask while the
 * back frame is INVISIBLE. Page, request and navigation URLs are passed to
 * WebViewActivity.checkWebUrl. Resource requests may be answered from the zone store or with a
 * cleaned response.
 */
package com.mycompany.app.web;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mycompany.app.data.book.DataBookAds;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.pref.PrefZone;

class TabWebViewClient extends WebViewClient
{
    final WebViewActivity activity;
    
    public TabWebViewClient(WebViewActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onPageFinished(WebView view, String url)
    {
        if (view == null || !(view instanceof WebNestView))
        {
            return;
        }

        WebNestView webView = (WebNestView) view;
        WebViewActivity.checkWebUrl(activity, view, url);
        webView.setBackUrl(url);
        webView.setWebLoading(false);

        // The task reads and clears this field, so the field must be set before runTask is called.
        activity.pageFinishView = webView;
        activity.runTask(new BackPageFinishTask(this));
        // With PrefWeb.pageCheck on, the page is checked with true here and with false at page
        // start.
        if (PrefWeb.pageCheck)
            webView.checkPage(url, webView.getBackHost(), true);

        View frameView = webView.getBackFrame();
        // Only a frame that is still INVISIBLE is queued; BackFrameHideTask checks its visibility
        // again when it runs.
        if (frameView != null && frameView.getVisibility() == View.INVISIBLE)
        {
            activity.backFrameView = webView;
            if (activity.mainView != null)
                activity.mainView.post(new BackFrameHideTask(this));
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        if (view == null || !(view instanceof WebNestView))
        {
            return;
        }

        WebNestView webView = (WebNestView) view;
        WebViewActivity.checkWebUrl(activity, view, url);
        webView.setBackUrl(url);
        webView.setWebLoading(true);

        activity.pageStartView = webView;
        activity.runTask(new BackPageStartTask(this));
        if (PrefWeb.pageCheck)
            webView.checkPage(url, webView.getBackHost(), false);
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail)
    {
        // Returning true tells WebView the lost renderer was handled, so the app process is not
        // ended; MainUtil.handleRenderGone deals with the view.
        MainUtil.handleRenderGone(view, detail);
        return true;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request)
    {
        // Returning null lets WebView load the resource normally; each early exit below relies on
        // this.
        if (view == null || !(view instanceof WebNestView))
        {
            return null;
        }

        WebNestView webView = (WebNestView) view;
        if (request == null || request.getUrl() == null)
        {
            return null;
        }
        WebResourceResponse result;

        String url = request.getUrl().toString();
        WebViewActivity.checkWebUrl(activity, view, url);

        // With zones enabled, a zone response takes priority over every later rule.
        if (PrefZone.useZone)
        {
            result = MainUtil.getZoneResponse(activity.context, url);
            if (result != null)
            {
                return result;
            }
        }

        String backUrl = webView.getBackUrl();
        String backHost = webView.getBackHost();
        // blockEither starts true, so with PrefWeb.blockAds off the webClean branch is skipped.
        // With it on, blockEither is the result of DataBookAds.hasUrlOrKey for the back URL and
        // host.
        boolean blockEither = true;
        if (PrefWeb.blockAds)
        {
            DataBookAds data = DataBookAds.getInstance(activity.context);
            blockEither = data.hasUrlOrKey(backUrl, backHost);
        }
        int referType = WebViewActivity.getReferType(activity, backHost);

        // When blockEither is false, webClean may build a response, and a null from it falls
        // through to normal loading. When it is true, a nonzero referType alone yields
        // WebClean.getCleanResponse; for example, blockAds off with referType 2 returns a clean
        // response.
        if (!blockEither)
        {
            result = null;
            if (activity.webClean != null)
            {
                result = activity.webClean.getResponse(activity.context, view, request, backUrl,
                        backHost, url, referType);
            }
            if (result != null)
            {
                return result;
            }
        }
        else if (referType != 0)
        {
            return WebClean.getCleanResponse(activity.context, request, url, referType);
        }

        return null;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
    {
        if (request == null || request.getUrl() == null)
        {
            return false;
        }
        String url = request.getUrl().toString();
        WebViewActivity.checkWebUrl(activity, view, url);
        // Returning false lets WebView load the URL itself; this method only reports the URL and
        // flags loading.
        MainUtil.setLoadState(activity.context, true);
        return false;
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // An empty URL returns true, so nothing loads. Otherwise the view loads the URL itself,
        // and returning true stops WebView's own handling of it.
        if (TextUtils.isEmpty(url))
        {
            return true;
        }
        WebViewActivity.checkWebUrl(activity, view, url);
        MainUtil.setLoadState(activity.context, true);
        view.loadUrl(url);
        return true;
    }
}
