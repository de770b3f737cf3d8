/*
 * Click handler for the dialog's apply view: it shows progress on the dialog layout, disables the
 * apply view, and hands the deletion task to the activity's runTask.
 */
package com.mycompany.app.web;

import android.view.View;
import android.widget.TextView;

import com.mycompany.app.view.MyDialogLinear;

class WebViewActivity$251$3 implements View.OnClickListener {
    public final WebViewActivity$251 parent;
    public final MyDialogLinear linear;
    public final TextView applyView;

    public WebViewActivity$251$3(WebViewActivity$251 parent, MyDialogLinear linear, TextView applyView) {
        this.parent = parent;
        this.linear = linear;
        this.applyView = applyView;
    }

    @Override
    public final void onClick(View view) {
        WebViewActivity$251 parent = this.parent;
        // Without a main view the later dismissal could not be posted, so nothing starts.
        if (parent.activity.mainView == null) {
            return;
        }
        this.linear.showProgress(0, 0, true, false);
        // Stops further taps from launching a second deletion while this one runs.
        this.applyView.setClickable(false);
        parent.activity.runTask(new WebViewActivity$251$3$1(this));
    }
}
