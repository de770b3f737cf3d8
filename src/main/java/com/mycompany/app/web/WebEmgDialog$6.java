/*
 * Click handler for the select-all check button that, in select mode with an idle progress bar,
 * flips every image between all checked and none checked, then refreshes the check button, the
 * checked/total count text and the button states.
 */
package com.mycompany.app.web;

import android.view.View;
import android.widget.TextView;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.view.MyProgressBar;

class WebEmgDialog$6 implements View.OnClickListener {
    public final WebEmgDialog dialog;

    public WebEmgDialog$6(WebEmgDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        WebEmgDialog dialog = this.dialog;
        MyProgressBar progressBar = dialog.progressBar;
        if (progressBar != null && !progressBar.isRunning) {
            WebGridAdapter gridAdapter = dialog.gridAdapter;
            // Outside select mode the click does nothing.
            if (!gridAdapter.isSelectMode) {
                return;
            }
            // If every item is already checked this is false and all are cleared; otherwise all
            // become checked.
            boolean checked = !gridAdapter.isAllChecked();
            dialog.checkButton.setCheck(checked, true);
            dialog.gridAdapter.setAllSelected(checked, true);
            TextView countView = dialog.countView;
            WebGridAdapter adapter = dialog.gridAdapter;
            countView.setText(MainUtil.getCountText(adapter.checkedCount, adapter.getImageCount()));
            dialog.updateButtonState();
        }
    }
}
