/*
 * Handles a click on a dialog's apply button. It shows the dialog's progress and makes the button
 * unclickable, then posts the group-move runnable to the main view so the work runs after the
 * current event.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineText;

class WebViewActivity$484$1 implements View.OnClickListener {
    public final WebViewActivity$484 groupListener;
    public final MyDialogLinear dialogLayout;
    public final MyLineText applyView;

    public WebViewActivity$484$1(WebViewActivity$484 groupListener, MyDialogLinear dialogLayout, MyLineText applyView) {
        this.groupListener = groupListener;
        this.dialogLayout = dialogLayout;
        this.applyView = applyView;
    }

    @Override
    public final void onClick(View v) {
        WebViewActivity$484 groupListener = this.groupListener;
        // With no main view nothing is posted and the button stays clickable.
        if (groupListener.activity.mainView == null) return;
        dialogLayout.showProgress(0, 0, true, false);
        applyView.setClickable(false);
        // The runnable undoes the progress and the disabled button only on its failure path.
        groupListener.activity.mainView.post(new WebViewActivity$484$1$1(this));
    }
}
