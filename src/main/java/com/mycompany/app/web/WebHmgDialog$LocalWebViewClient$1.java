/*
 * Reloads the dialog's page URL in its web view after resetting loadState to 0, and does nothing
 * if the web view is null.
 */
package com.mycompany.app.web;

class WebHmgDialog$LocalWebViewClient$1 implements Runnable
{
    public final WebHmgDialog.LocalWebViewClient client;

    public WebHmgDialog$LocalWebViewClient$1(WebHmgDialog.LocalWebViewClient client)
    {
        this.client = client;
    }

    @Override
    public final void run()
    {
        WebHmgDialog dialog = this.client.dialog;
        WebNestView webView = dialog.webView;
        if (webView == null)
		{
			return;
		}
        dialog.loadState = 0;
		webView.loadUrl(dialog.pageUrl, null);
    }
}
