package com.mycompany.app.web;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mycompany.app.data.DataUrl;
import com.mycompany.app.main.MainUtil;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.util.List;

/**
 * Finds the image of each page of a web album (the page-images dialog's list, WebEmgDialog$22) in
 * a hidden web view. A page's address ends in "-<page number>" (counted from 1); the loader starts
 * at the page of the given index, reports the image it finds there (onItemLoaded), learns the
 * other pages' addresses from the page's links and from DataUrl's nameList, and goes on to the
 * next page: the main loader towards the last page, the other towards the first. When no page is
 * left in its direction it reports onLoadComplete; a page that fails or shows no image stops it
 * with onLoadStalled. preload(index) makes the page at index the next one loaded.
 */
public class WebEmgLoad {
    public Activity mActivity;
    public ViewGroup mParent;
    public boolean mMain;
    public WebLoadWrap.EmgLoadListener mListener;
    // the hidden web view while a page loads (null when idle or released)
    public WebView task;
    public boolean isLoading;
    // page index to page address, and the pages already reported
    public SparseArray<String> mPages = new SparseArray<>();
    public SparseArray<String> mDone = new SparseArray<>();
    public int mIndex;
    public int mRequest = -1;
    public boolean isReleased;

    public WebEmgLoad(Activity activity, ViewGroup parent, String url, int index, boolean main,
            WebLoadWrap.EmgLoadListener listener) {
        mActivity = activity;
        mParent = parent;
        mMain = main;
        mListener = listener;
        if (activity == null || TextUtils.isEmpty(url) || index < 0) {
            return;
        }
        mPages.put(index, url);
        loadPage(index);
    }

    // The page at index (the one shown now) is loaded next.
    public void preload(int index) {
        if (isReleased || index < 0 || mDone.get(index) != null) {
            return;
        }
        mRequest = index;
        if (!isLoading) {
            loadNext();
        }
    }

    public void release() {
        isReleased = true;
        isLoading = false;
        mListener = null;
        WebView view = task;
        task = null;
        MainUtil.destroyWebView(view, true);
    }

    public void loadPage(int index) {
        String url = getPageUrl(index);
        if (isReleased || TextUtils.isEmpty(url)) {
            return;
        }
        mIndex = index;
        if (task == null) {
            task = new WebView(mActivity);
            MainUtil.initWebView(task, false);
            task.getSettings().setMediaPlaybackRequiresUserGesture(true);
            task.setWebViewClient(new LoadClient());
            // 숨은 뷰: 부모에 붙어 있어야 페이지 스크립트가 돎
            task.setVisibility(View.INVISIBLE);
            if (mParent != null) {
                mParent.addView(task, 0, new ViewGroup.LayoutParams(1, 1));
            }
        }
        isLoading = true;
        task.loadUrl(url);
    }

    // a page's address: learned from links, else the album's name list (DataUrl)
    public String getPageUrl(int index) {
        String url = mPages.get(index);
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        List<String> names = DataUrl.getInstance(mActivity).nameList;
        if (names != null && index >= 0 && index < names.size() && URLUtil.isNetworkUrl(names.get(index))) {
            return names.get(index);
        }
        return null;
    }

    public class LoadClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            if (view != task || !isLoading) {
                return;
            }
            int index = mIndex;
            view.evaluateJavascript("document.documentElement.outerHTML",
                    value -> onHtml(view, index, MainUtil.parseJsString(value)));
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (view != task || request == null || !request.isForMainFrame()) {
                return;
            }
            onStalled();
        }
    }

    /**
     * html: the page's source. Its largest image (by its width and height attributes, else the
     * first) is the page's image; its links ending in "-<number>" give other pages.
     */
    public void onHtml(WebView view, int index, String html) {
        if (view != task || !isLoading || index != mIndex) {
            return;
        }
        String base = view.getUrl();
        if (TextUtils.isEmpty(base)) {
            base = mPages.get(index);
        }
        Document doc = Jsoup.parse(html == null ? "" : html, base == null ? "" : base);
        String image = getImage(doc);
        for (Element link : doc.select("a[href]")) {
            String href = link.absUrl("href");
            int page = getPageIndex(href);
            if (page >= 0 && mPages.get(page) == null) {
                mPages.put(page, href);
            }
        }
        if (TextUtils.isEmpty(image)) {
            onStalled();
            return;
        }
        mDone.put(index, image);
        if (mListener != null) {
            mListener.onItemLoaded(index, image);
        }
        loadNext();
    }

    // the page's largest image by its width and height attributes, else its first (null: none)
    public static String getImage(Document doc) {
        String image = null;
        long best = -1;
        for (Element img : doc.select("img[src]")) {
            String src = img.absUrl("src");
            if (!URLUtil.isNetworkUrl(src)) {
                continue;
            }
            long area = (long) Math.max(0, MainUtil.parseInt(img.attr("width")))
                    * Math.max(0, MainUtil.parseInt(img.attr("height")));
            if (area > best) {
                best = area;
                image = src;
            }
        }
        return image;
    }

    // an album page's index: its address ends in "-<page number>" (-1 for any other address)
    public static int getPageIndex(String url) {
        int dash = url == null ? -1 : url.lastIndexOf('-');
        if (!URLUtil.isNetworkUrl(url) || dash == -1 || dash + 1 >= url.length()) {
            return -1;
        }
        return MainUtil.parseInt(url.substring(dash + 1)) - 1;
    }

    // The requested page first, then the next one in this loader's direction.
    public void loadNext() {
        if (isReleased) {
            return;
        }
        int request = mRequest;
        mRequest = -1;
        if (request >= 0 && mDone.get(request) == null && !TextUtils.isEmpty(getPageUrl(request))) {
            loadPage(request);
            return;
        }
        int next = mIndex;
        do {
            next += mMain ? 1 : -1;
        } while (next >= 0 && mDone.get(next) != null);
        if (next >= 0 && !TextUtils.isEmpty(getPageUrl(next))) {
            loadPage(next);
            return;
        }
        isLoading = false;
        if (mListener != null) {
            mListener.onLoadComplete();
        }
    }

    public void onStalled() {
        if (!isLoading) {
            return;
        }
        isLoading = false;
        if (mListener != null) {
            mListener.onLoadStalled();
        }
    }
}
