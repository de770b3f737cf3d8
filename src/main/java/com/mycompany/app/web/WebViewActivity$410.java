/*
 * Removes the translation logo: it detaches mTransLogo from mainView when present and clears the
 * field, so WebViewActivity$404 builds a new logo when it next needs one.
 */
package com.mycompany.app.web;

class WebViewActivity$410 implements Runnable
{
    public final WebViewActivity activity;

    public WebViewActivity$410(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.mTransLogo == null) {
            return;
        }
        if (this.activity.mainView != null) {
            this.activity.mainView.removeView(this.activity.mTransLogo);
        }
        this.activity.mTransLogo = null;
    }
}
