/*
 * Floating-view listener in which an item click opens the comic view and closing hides the
 * floating bars. A long press shows the floating menu for the pressed view.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.wview.WebFltView;

class WebViewActivity$617$1 implements WebFltView.FltViewListener {
    public WebViewActivity$617$1(WebViewActivity$617 owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(View view, int i) {
        if (this.owner.activity.webBody == null) {
            return;
        }
        // Opening is deferred by posting to webBody, so it happens on that view's queue; the
        // clicked index is ignored and nothing happens when webBody is null.
        this.owner.activity.webBody.post(new WebViewActivity$617$1$1(this));
    }

    @Override
    public final void onFltClose() {
        this.owner.activity.hideFloatBars();
    }

    @Override
    public final void onLongClick(View view) {
        WebViewActivity.showFloatMenu(this.owner.activity, view);
    }

    public final WebViewActivity$617 owner;
}
