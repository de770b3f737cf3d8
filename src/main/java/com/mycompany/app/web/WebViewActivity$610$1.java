/*
 * Floating-view listener in which clicking any item stops text-to-speech whatever its index.
 * Closing hides the floating bars, and a long press opens the floating menu on the pressed view.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.wview.WebFltView;

class WebViewActivity$610$1 implements WebFltView.FltViewListener {
    public WebViewActivity$610$1(WebViewActivity$610 owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(View view, int i) {
        this.owner.activity.stopTts();
    }

    @Override
    public final void onFltClose() {
        this.owner.activity.hideFloatBars();
    }

    @Override
    public final void onLongClick(View view) {
        WebViewActivity.showFloatMenu(this.owner.activity, view);
    }

    public final WebViewActivity$610 owner;
}
