/*
 * Clears the activity's isSettingWindow flag, reached through two enclosing objects, when this
 * posted step runs.
 */
package com.mycompany.app.web;

class WebViewActivity$167$1$1 implements Runnable {
    public final WebViewActivity$167$1 parent;

    public WebViewActivity$167$1$1(WebViewActivity$167$1 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.parent.activity.isSettingWindow = false;
    }
}
