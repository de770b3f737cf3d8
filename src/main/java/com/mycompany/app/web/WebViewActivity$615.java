/*
 * Sends a floating view's events to the activity. An item click calls onFloatClick and ignores
 * both the clicked view and the index. Closing reports onFloatChanged, and a long press goes to
 * the static onFloatLongClick.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.wview.WebFltView;

class WebViewActivity$615 implements WebFltView.FltViewListener {
    public final WebViewActivity activity;

    public WebViewActivity$615(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // com.mycompany.app.wview.WebFltView.FltViewListener
    public void onItemClick(View view, int i) {
        activity.onFloatClick();
    }

    @Override // com.mycompany.app.wview.WebFltView.FltViewListener
    public void onFltClose() {
        activity.onFloatChanged();
    }

    @Override // com.mycompany.app.wview.WebFltView.FltViewListener
    public void onLongClick(View view) {
        WebViewActivity.onFloatLongClick(activity, view);
    }
}
