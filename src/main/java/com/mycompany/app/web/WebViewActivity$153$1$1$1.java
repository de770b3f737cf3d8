/*
 * Final step of the reset sequence: it takes the pending reset flag and URL and either installs
 * fresh clients on the web view or loads the URL. It then posts WebViewActivity$156 or
 * WebViewActivity$155 on the main view to carry on.
 */
package com.mycompany.app.web;

class WebViewActivity$153$1$1$1 implements Runnable {
    public final WebViewActivity$153$1$1 owner;

    public WebViewActivity$153$1$1$1(WebViewActivity$153$1$1 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        WebViewActivity activity = this.owner.owner.owner.activity;
        boolean flag = activity.resetFlag;
        String url = activity.resetUrl;
        // The URL is taken only once: resetUrl is nulled so a later run does not reuse it.
        activity.resetUrl = null;
        if(activity.webFrame != null && activity.webView != null) {
            WebNestView view = activity.webView;
            // A view that needs clients gets new clients and a download listener, then goes
            // straight to the finish step with no loadView call.
            if(view.needClients) {
                view.setWebViewClient(activity.new LocalWebViewClient());
                activity.webView.setWebChromeClient(activity.new LocalChromeClient());
                activity.webView.setDownloadListener(new WebViewActivity$146(activity));
                activity.finishFlag = flag;
                activity.finishUrl = url;
                if(activity.mainView != null) {
                    activity.mainView.post(new WebViewActivity$156(activity));
                }
                return;
            }

            // Otherwise the URL goes through loadView, and reloadFlag and reloadUrl carry the
            // values on to WebViewActivity$155.
            activity.loadView(0, view, url);
            activity.reloadFlag = flag;
            activity.reloadUrl = url;
            if(activity.mainView != null) {
                activity.mainView.post(new WebViewActivity$155(activity));
            }
            return;
        }

        activity.finishFlag = flag;
        activity.finishUrl = url;
        if(activity.mainView != null) {
            activity.mainView.post(new WebViewActivity$156(activity));
        }
    }
}
