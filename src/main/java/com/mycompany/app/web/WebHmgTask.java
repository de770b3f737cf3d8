package com.mycompany.app.web;

import android.webkit.WebViewClient;

/**
 * The download-all dialog's (WebHmgDialog) page task: its web view client reports the page's load
 * errors here (setError), and the dialog releases it when it closes.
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

    public void release() {
        isCancelled = true;
        mDialog = null;
    }
}
