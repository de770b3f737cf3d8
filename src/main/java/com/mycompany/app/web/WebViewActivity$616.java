/*
 * Listener for a floating menu view. An item click hides the activity's three floating views and
 * then hands the clicked view and index to onFloatMenuClick. Close and long press are handled the
 * same way as in $615.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.wview.WebFltView;

class WebViewActivity$616 implements WebFltView.FltViewListener {
    public final WebViewActivity activity;

    public WebViewActivity$616(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // com.mycompany.app.wview.WebFltView.FltViewListener
    public void onItemClick(View view, int i) {
        // Each floating view is hidden only if it exists, and the checks are independent, so a
        // missing first view does not stop the others from being hidden.
        WebViewActivity webViewActivity = activity;
        WebFltView webFltView = webViewActivity.firstFloatView;
        if (webFltView != null) {
            webFltView.setViewShown(false);
        }
        WebFltView webFltView2 = webViewActivity.secondFloatView;
        if (webFltView2 != null) {
            webFltView2.setViewShown(false);
        }
        WebFltView webFltView3 = webViewActivity.thirdFloatView;
        if (webFltView3 != null) {
            webFltView3.setViewShown(false);
        }
        webViewActivity.onFloatMenuClick(view, i);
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
