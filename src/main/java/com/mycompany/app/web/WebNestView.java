package com.mycompany.app.web;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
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
    // The vertical extent and range of the page, for the scroll bars
    public int scrollExtent;
    public int scrollRange;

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

    /**
     * The vertical scroll offset of the page.
     */
    public final int getScrollTop() {
        return computeVerticalScrollOffset();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        scrollExtent = computeVerticalScrollExtent();
        scrollRange = computeVerticalScrollRange();
    }

    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        scrollExtent = computeVerticalScrollExtent();
        scrollRange = computeVerticalScrollRange();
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
