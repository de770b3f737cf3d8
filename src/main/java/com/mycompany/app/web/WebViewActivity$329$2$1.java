/*
 * Sets the back image setting to false, redraws the background with updateBackground(true), and
 * then hands the file cleanup to runTask. A null context stops all three.
 */
package com.mycompany.app.web;

import android.content.Context;

import com.mycompany.app.pref.PrefWeb;

class WebViewActivity$329$2$1 implements Runnable {
    public final WebViewActivity$329$2 parent;

    public WebViewActivity$329$2$1(WebViewActivity$329$2 $parent) {
        this.parent = $parent;
    }

    @Override
    public final void run() {
        Context ctx = this.parent.parent.activity.context;
        if (ctx == null) {
            return;
        }

        PrefWeb.setBackImage(ctx, false);
        this.parent.parent.activity.updateBackground(true);
        this.parent.parent.activity.runTask(new WebViewActivity$329$2$1$1(this));
    }
}
