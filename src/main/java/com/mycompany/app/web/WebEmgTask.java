package com.mycompany.app.web;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mycompany.app.main.MainUtil;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.util.ArrayList;

/**
 * Finds the album in the page-images dialog's web view (WebEmgDialog). Each resume reads the
 * page's source: its links whose address ends in "-<page number>" are the album's pages, and on an
 * album page its largest image is that page's image. An album page without a known image sends the
 * web view to the album's first page, whose image the next resume reads. Every resume reports what
 * is known (onTaskResult: the pages' addresses, the resolved page's index, the page count and its
 * image); the dialog decides when the result is final.
 */
public class WebEmgTask {
    public interface EmgTaskListener {
        void onTaskDone();

        void onTaskStopped();

        void onTaskResult(ArrayList list, int index, int count, String url);
    }

    public Context mContext;
    public WebView mWebView;
    public EmgTaskListener mListener;
    // the last load error was the server's, not the network's
    public boolean serverError;
    public boolean isCancelled;
    // page index to page address, the resolved page and its image, and whether the view was moved
    public SparseArray<String> mPages = new SparseArray<>();
    public int mIndex = -1;
    public String mImage;
    public boolean isMoved;

    public WebEmgTask(Context context, WebView webView, EmgTaskListener listener) {
        mContext = context;
        mWebView = webView;
        mListener = listener;
    }

    // the web view's page load progress (100 once the view is gone)
    public int getProgress() {
        return mWebView == null ? 100 : mWebView.getProgress();
    }

    // host lookup, connect and timeout errors are the network's; the rest are the server's
    public void onError(int code) {
        serverError = code != WebViewClient.ERROR_HOST_LOOKUP && code != WebViewClient.ERROR_CONNECT
                && code != WebViewClient.ERROR_TIMEOUT;
    }

    public void resume() {
        if (mWebView == null || isCancelled) {
            return;
        }
        String url = mWebView.getUrl();
        if (!URLUtil.isNetworkUrl(url)) {
            if (mListener != null) {
                mListener.onTaskDone();
            }
            return;
        }
        mWebView.evaluateJavascript("document.documentElement.outerHTML",
                value -> onHtml(url, MainUtil.parseJsString(value)));
    }

    public void onHtml(String url, String html) {
        if (mWebView == null || isCancelled) {
            return;
        }
        serverError = false;
        Document doc = Jsoup.parse(html == null ? "" : html, url);
        for (Element link : doc.select("a[href]")) {
            String href = link.absUrl("href");
            int page = WebEmgLoad.getPageIndex(href);
            if (page >= 0 && mPages.get(page) == null) {
                mPages.put(page, href);
            }
        }
        int index = WebEmgLoad.getPageIndex(url);
        if (index >= 0) {
            mPages.put(index, url);
            String image = WebEmgLoad.getImage(doc);
            if (mImage == null && !TextUtils.isEmpty(image)) {
                mIndex = index;
                mImage = image;
            }
        }
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < mPages.size(); i++) {
            list.add(mPages.valueAt(i));
        }
        int count = mPages.size() == 0 ? 0 : mPages.keyAt(mPages.size() - 1) + 1;
        if (mImage == null && !list.isEmpty() && !isMoved) {
            isMoved = true;
            mWebView.loadUrl(list.get(0));
        }
        if (mListener != null) {
            mListener.onTaskResult(list, mIndex, count, mImage);
        }
    }

    public void cancel() {
        isCancelled = true;
        if (mListener != null) {
            mListener.onTaskStopped();
        }
    }

    public void release() {
        isCancelled = true;
        mListener = null;
        mWebView = null;
    }
}
