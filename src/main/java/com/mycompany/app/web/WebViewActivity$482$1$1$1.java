/*
 * Dismisses the activity's tab close dialog, reaching the activity through three enclosing
 * objects.
 */
package com.mycompany.app.web;

class WebViewActivity$482$1$1$1 implements Runnable {
    public final WebViewActivity$482$1$1 parent;

    public WebViewActivity$482$1$1$1(WebViewActivity$482$1$1 runnable) {
        this.parent = runnable;
    }

    @Override
    public final void run() {
        this.parent.parent.parent.activity.dismissTabCloseDialog();
    }
}
