/*
 * Routes events from the floating translation button back to the activity: close goes to
 * closeTransFlt, item taps go to onTransFltClick with the view (the index is ignored), and long
 * presses go to onTransFltLongClick.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.wview.WebFltView;

class WebViewActivity$408 implements WebFltView.FltViewListener
{
    public final WebViewActivity this$0;

    public WebViewActivity$408(WebViewActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onFltClose() {
        this.this$0.closeTransFlt();
    }

    @Override
    public final void onItemClick(final View view, final int index) {
        this.this$0.onTransFltClick(view);
    }

    @Override
    public final void onLongClick(final View view) {
        WebViewActivity.onTransFltLongClick(this.this$0, view);
    }
}
