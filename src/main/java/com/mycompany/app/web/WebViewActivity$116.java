/*
 * The WebViewClient for the activity's web views, which acts only on WebNestView instances.
 * Navigation and page events pass each URL to WebViewActivity.checkUrl. Page start and page finish
 * record the back URL, flip the loading flag, park the view in a shared activity slot (startedView
 * or finishedView), and queue WebViewActivity$116$1 or $116$2 to consume it. Resource requests may
 * be answered from a zone response, from WebClean when ad blocking rejects the page, or from a
 * clean response chosen by clean mode. Otherwise the WebView loads them itself.
 */
package com.mycompany.app.web;

import android.graphics.Bitmap;
import android.net.Uri;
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

class WebViewActivity$116 extends WebViewClient {
    public final WebViewActivity activity;

    public WebViewActivity$116(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true with an empty URL cancels the navigation and loads nothing.
        if (TextUtils.isEmpty(url)) {
            return true;
        } else {
            WebViewActivity.checkUrl(this.activity, view, url);
            // The client loads the URL into the same view itself and returns true, so WebView does
            // not also load it.
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (request != null) {
            Uri uri = request.getUrl();
            if (uri != null) {
                String url = uri.toString();
                WebViewActivity.checkUrl(this.activity, view, url);
            }
        }

        // False lets WebView go on with the navigation as usual, so checkUrl here only observes
        // the URL and does not redirect it.
        return false;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (view != null) {
            boolean isNestView = view instanceof WebNestView;
            if (isNestView) {
                WebNestView nestView = (WebNestView)view;
                WebViewActivity.checkUrl(this.activity, view, url);
                nestView.setBackUrl(url);
                if (isNestView) {
                    nestView.setWebLoading(true);
                }

                // The view is stored before runTask queues WebViewActivity$116$1, which reads this
                // slot and clears it. If another page starts before the task runs, only the latest
                // view is processed.
                this.activity.startedView = nestView;
                this.activity.runTask(new WebViewActivity$116$1(this));
                if (PrefWeb.useScript) {
                    // The script runs with false at page start. onPageFinished passes true for the
                    // same call.
                    nestView.runScript(url, nestView.getBackHost(), false);
                }
            }
        }
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // A null return from shouldInterceptRequest means WebView fetches the resource normally.
        // Every path that returns null below falls back to that.
        if (view == null) {
            return null;
        } else if (!(view instanceof WebNestView)) {
            return null;
        } else {
            WebNestView nestView = (WebNestView)view;
            if (request != null) {
                Uri uri = request.getUrl();
                if (uri != null) {
                    String url = uri.toString();
                    WebViewActivity.checkUrl(this.activity, view, url);
                    // A zone response, when one exists, takes precedence over the ad and clean
                    // checks.
                    if (PrefZone.useZone) {
                        WebResourceResponse zoneResponse = MainUtil.getZoneResponse(this.activity.appContext, url);
                        if (zoneResponse != null) {
                            return zoneResponse;
                        }
                    }

                    // The ad and clean decisions are keyed on the page's back URL and host, not on
                    // the URL of the requested resource.
                    String backUrl = nestView.getBackUrl();
                    String backHost = nestView.getBackHost();
                    // Requests stay allowed when ad blocking is off. When it is on,
                    // DataBookAds.hasUrlOrKey on the page URL and host decides.
                    boolean allowed = true;
                    if (PrefWeb.blockAds) {
                        allowed = DataBookAds.getInstance(this.activity.appContext).hasUrlOrKey(backUrl, backHost);
                    }

                    int cleanMode = WebViewActivity.getCleanMode(this.activity, backHost);
                    // Example: with blockAds on and hasUrlOrKey returning false, WebClean may
                    // supply a response. If webClean is null or returns null, the request loads
                    // normally. With blocking off and a clean mode of 0, the result is null.
                    if (!allowed) {
                        WebClean webClean = this.activity.webClean;
                        if (webClean != null) {
                            WebResourceResponse cleanResponse = webClean.getResponse(this.activity.appContext, view, request, backUrl, backHost, url, cleanMode);
                            if (cleanResponse != null) {
                                return cleanResponse;
                            }
                        }
                    } else if (cleanMode != 0) {
                        return WebClean.getCleanResponse(this.activity.appContext, request, url, cleanMode);
                    }
                }
            }

            return null;
        }
    }

    @Override
    public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // Returning true tells WebView that the app dealt with the crashed renderer, so the app
        // process is not killed with it.
        MainUtil.handleRenderGone(view, detail);
        return true;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        if (view == null) {
            return;
        }
        boolean isNestView = view instanceof WebNestView;
        if (!isNestView) {
            return;
        }

        WebNestView webView = (WebNestView)view;
        WebViewActivity.checkUrl(this.activity, view, url);
        webView.setBackUrl(url);
        if (isNestView) {
            webView.setWebLoading(false);
        }

        // The view is parked here for WebViewActivity$116$2, which runTask executes. Here the
        // script call passes true to mark the finished state.
        this.activity.finishedView = webView;
        this.activity.runTask(new WebViewActivity$116$2(this));
        if (PrefWeb.useScript) {
            webView.runScript(url, webView.getBackHost(), true);
        }

        View backFrame = webView.getBackFrame();
        if (backFrame == null) {
            return;
        }

        // Only a back frame that is INVISIBLE (4) is scheduled to be hidden. Frames that are
        // VISIBLE or GONE are left alone.
        if (backFrame.getVisibility() != 4) {
            return;
        }

        // The slot is set before mainView is checked, so when mainView is null the view stays
        // parked and no task runs.
        this.activity.hiddenFrameView = webView;
        View mainView = this.activity.mainView;
        if (mainView == null) {
            return;
        }

        mainView.post(new WebViewActivity$116$3(this));
    }
}
