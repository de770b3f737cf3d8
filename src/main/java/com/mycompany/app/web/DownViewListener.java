/*
 * Routes bar item clicks from the down view built by ShowDownViewTask to
 * WebViewActivity.clickIcon. Clicks are ignored once the activity has dropped that view, and the
 * item id and double-tap flag are not used.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.view.MyBarView;

class DownViewListener implements MyBarView.BarListener {
    public final ShowDownViewTask runnable;

    public DownViewListener(ShowDownViewTask runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onItemClick(int id, View view, boolean doubleTab) {
        if (this.runnable.activity.downView == null) {
            return;
        }
        WebViewActivity.clickIcon(this.runnable.activity, view);
    }
}
