/*
 * Last step of the bar-refresh chain started by WebViewActivity$162. It expands the app bar while
 * appBarExpanding is set and schedules WebViewActivity$163 for 300 ms later, which syncs the
 * toolbar and clears that flag. It then releases tabBarBusy.
 */
package com.mycompany.app.web;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

class WebViewActivity$162$1$1$1 implements Runnable {

    public final WebViewActivity$162$1$1 parentStep;

    public WebViewActivity$162$1$1$1(WebViewActivity$162$1$1 parentStep) {
        this.parentStep = parentStep;
    }

    @Override
    public final void run() {
        // The activity is reached through two parentStep links back to WebViewActivity$162.
        WebViewActivity$162$1 step = this.parentStep.parentStep;
        WebViewActivity activity = step.parentStep.activity;
        activity.appBarExpanding = true;
        AppBarLayout appBarLayout = activity.appBarLayout;
        if (appBarLayout != null) {
            appBarLayout.setExpanded(true);
        }

        View contentView = activity.mainView;
        if (contentView != null) {
            contentView.postDelayed(new WebViewActivity$163(activity), 300L);
        }

        step.parentStep.activity.tabBarBusy = false;
    }
}
