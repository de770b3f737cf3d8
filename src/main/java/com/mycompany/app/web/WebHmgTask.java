package com.mycompany.app.web;

import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mycompany.app.main.MainUtil;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.util.ArrayList;

/**
 * The download-all dialog's (WebHmgDialog) page task: its web view client reports the page's load
 * errors here (setError); once the page has loaded, resume reads the page's source and hands its
 * images to the dialog (onTaskResult); the dialog releases it when it closes.
 */
public class WebHmgTask {
    public WebHmgDialog mDialog;
    // the last load error was the server's, not the network's
    public boolean serverError;
    public boolean isCancelled;

    public WebHmgTask(WebHmgDialog dialog) {
        mDialog = dialog;
    }

    // host lookup, connect and timeout errors are the network's; the rest are the server's
    public void setError(int code) {
        serverError = code != WebViewClient.ERROR_HOST_LOOKUP && code != WebViewClient.ERROR_CONNECT
                && code != WebViewClient.ERROR_TIMEOUT;
    }

    // The page the dialog's web view shows is read; a view that shows no network page has none.
    public void resume() {
        WebView view = mDialog == null ? null : mDialog.mWebView;
        if (view == null || isCancelled) {
            return;
        }
        String url = view.getUrl();
        if (!URLUtil.isNetworkUrl(url)) {
            mDialog.onTaskResult(null);
            return;
        }
        view.evaluateJavascript("document.documentElement.outerHTML",
                value -> onHtml(url, MainUtil.parseJsString(value)));
    }

    // html: the page's source; its images (network addresses, each once, in page order) are the list
    public void onHtml(String url, String html) {
        if (mDialog == null || isCancelled) {
            return;
        }
        Document doc = Jsoup.parse(html == null ? "" : html, url);
        ArrayList<String> list = new ArrayList<>();
        for (Element img : doc.select("img[src]")) {
            String src = img.absUrl("src");
            if (URLUtil.isNetworkUrl(src) && !list.contains(src)) {
                list.add(src);
            }
        }
        mDialog.onTaskResult(list);
    }

    public void release() {
        isCancelled = true;
        mDialog = null;
    }
}
