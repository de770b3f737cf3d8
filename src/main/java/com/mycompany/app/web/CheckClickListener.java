/*
 * Toggles every grid item between all checked and none while in select mode, then syncs the check
 * button, count text and action buttons.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.main.MainUtil;

class CheckClickListener implements View.OnClickListener {
    private final WebEmgDialog dialog;

    CheckClickListener(WebEmgDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (dialog.progressBar == null || dialog.progressBar.isRunning
                || !dialog.gridAdapter.selectMode) {
            return;
        }

        // The new state comes from the adapter, not the button, so a partly checked grid becomes
        // fully checked.
        boolean isChecked = !dialog.gridAdapter.isAllChecked();
        dialog.checkButton.setCheck(isChecked, true);
        dialog.gridAdapter.setAllChecked(isChecked, true);

        dialog.countText.setText(MainUtil.getCountText(dialog.gridAdapter.totalCount,
                dialog.gridAdapter.getItemCount()));
        dialog.updateButtons();
    }
}
