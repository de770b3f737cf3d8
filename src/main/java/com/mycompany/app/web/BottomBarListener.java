/*
 * Forwards bottom-bar item clicks to WebViewActivity.onBarClick with bottomBarConfig, passing the
 * anchor view and item id through and dropping the long-click flag.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.view.MyBarView;

class BottomBarListener implements MyBarView.BarListener {
    final WebViewActivity activity;

    public BottomBarListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int itemId, View anchorView, boolean isLongClick) {
        WebViewActivity.onBarClick(this.activity, activity.bottomBarConfig, anchorView, itemId);
    }
}
