/*
 * Task that expands the app bar when it exists; AppBarLayout.setExpanded(true) animates the
 * change.
 */
package com.mycompany.app.web;

class WebViewActivity$87 implements Runnable
{
    public final WebViewActivity activity;
    
    public WebViewActivity$87(final WebViewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        if (this.activity.appBar != null) {
            this.activity.appBar.setExpanded(true);
        }
    }
}
