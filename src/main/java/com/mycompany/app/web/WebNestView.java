package com.mycompany.app.web;

import android.content.Context;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.mycompany.app.main.MainUtil;

import java.util.Map;

/**
 * The web view of one tab. It remembers the tab it belongs to (back index), the address and host of
 * the page it shows (back url and host) and whether a page is loading; the frame that holds it is
 * its back frame.
 */
public class WebNestView extends WebView {
    public Handler handler;
    public int backIndex;
    public String backUrl;
    public String backHost;
    public boolean webLoading;
    public boolean deskMode;
    public boolean shortcutPage;
    public boolean isClosed;
    public String pageError;
    public boolean errorDone;
    public WebSslView sslView;
    public SslErrorHandler sslHandler;
    public SslError sslError;
    public boolean crashMode;
    public WebCrashView crashView;
    public String crashPendingUrl;
    public int savedX;
    public int savedY;

    public WebNestView(Context context) {
        super(context);
        this.handler = new Handler(Looper.getMainLooper());
    }

    public final int getBackIndex() {
        return backIndex;
    }

    public final String getBackUrl() {
        return backUrl;
    }

    public final String getBackHost() {
        return backHost;
    }

    /**
     * The host follows the url; an empty url clears both.
     */
    public final void setBackUrl(String url) {
        backUrl = url;
        backHost = TextUtils.isEmpty(url) ? null : MainUtil.getHost(url);
    }

    public final void setWebLoading(boolean loading) {
        webLoading = loading;
    }

    /**
     * The frame this view was added to, or null while it is not in a frame.
     */
    public final WebNestFrame getBackFrame() {
        if (getParent() instanceof WebNestFrame) {
            return (WebNestFrame) getParent();
        }
        return null;
    }

    public final boolean isReleased() {
        return isClosed;
    }

    /**
     * Whether the page is scrolled down from its top.
     */
    public final boolean isScrolled() {
        return getScrollY() > 0;
    }

    /**
     * The filter rules that clean the pages of the screen this view is on, or null.
     */
    public final WebClean getClean() {
        if (getContext() instanceof WebViewActivity) {
            return ((WebViewActivity) getContext()).webClean;
        }
        return null;
    }

    /**
     * Loads the url, with the extra request headers when there are any. An empty url is ignored.
     */
    public final void loadPageUrl(String url, Map<String, String> headers) {
        if (isClosed || TextUtils.isEmpty(url)) {
            return;
        }
        setBackUrl(url);
        if (headers != null && !headers.isEmpty()) {
            loadUrl(url, headers);
        } else {
            loadUrl(url);
        }
    }

    /**
     * The error of the page load shown on this view, or null for none.
     */
    public final void setPageError(String error) {
        pageError = error;
    }

    /**
     * Hands the SSL error of the page to the error view over it; the answer goes to handler.
     */
    public final void showSslError(SslErrorHandler handler, SslError error) {
        sslHandler = null;
        sslError = null;
        if (sslView != null) {
            sslView.show(handler, error);
        }
    }

    /**
     * Empties the page: loading stops, the page becomes blank and its history is dropped.
     */
    public final void clearContent() {
        MainUtil.clearWebView(this);
    }

    public final void setDeskMode(boolean desk) {
        deskMode = desk;
    }

    /**
     * The scroll position of the page this view shows again.
     */
    public final void setSavedPos(int x, int y) {
        savedX = x;
        savedY = y;
    }

    /**
     * Loads the url again after a crash: the crash view hides and the page loads.
     */
    public final void reloadUrl(String url) {
        crashMode = false;
        crashPendingUrl = null;
        if (crashView != null) {
            crashView.setVisibility(GONE);
        }
        loadPageUrl(url, null);
    }

    /**
     * Stops the page and frees the view; it loads nothing afterwards.
     */
    public final void release() {
        if (isClosed) {
            return;
        }
        isClosed = true;
        handler = null;
        stopLoading();
        MainUtil.removeFromParent(this);
        destroy();
    }
}
