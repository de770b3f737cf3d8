/*
 * Tab-add callback that ignores the added flag and simply clears the activity's tabAddListener
 * field.
 */
package com.mycompany.app.web;

class WebViewActivity$420$1 implements WebViewActivity.TabAddListener
{
    public final WebViewActivity$420 parent;

    public WebViewActivity$420$1(WebViewActivity$420 parent) {
        this.parent = parent;
    }

    @Override
    public final void onTabAdded(boolean added) {
        this.parent.activity.tabAddListener = null;
    }
}
