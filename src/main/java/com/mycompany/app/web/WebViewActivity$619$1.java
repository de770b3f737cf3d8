/*
 * Listener for the comic floating view built in $619; it reaches the activity through that task's
 * activity field.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.wview.WebFltView;

class WebViewActivity$619$1 implements WebFltView.FltViewListener {
    public final WebViewActivity$619 task;

    public WebViewActivity$619$1(WebViewActivity$619 task) {
        this.task = task;
    }

    @Override // com.mycompany.app.wview.WebFltView.FltViewListener
    public void onItemClick(View view, int i) {
        // Every item click, whatever its index, posts the opening of the comic view to mainView's
        // queue instead of running it inline. With no main view the click is dropped.
        View view2 = task.activity.mainView;
        if (view2 == null) {
            return;
        }
        view2.post(new WebViewActivity$619$1$1(this));
    }

    @Override // com.mycompany.app.wview.WebFltView.FltViewListener
    public void onFltClose() {
        task.activity.onFloatChanged();
    }

    @Override // com.mycompany.app.wview.WebFltView.FltViewListener
    public void onLongClick(View view) {
        WebViewActivity.onFloatLongClick(task.activity, view);
    }
}
