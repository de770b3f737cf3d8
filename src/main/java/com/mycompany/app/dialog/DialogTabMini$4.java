/*
 * Click handler for the select-all control in edit mode. It checks or unchecks every tab in the
 * current list and then updates the check button, the count text and the view.
 */
package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.web.WebTabAdapter;

class DialogTabMini$4 implements View.OnClickListener {
    public final DialogTabMini dialog;

    public DialogTabMini$4(DialogTabMini dialogTabMini) {
        this.dialog = dialogTabMini;
    }

    @Override
    public final void onClick(View view) {
        WebTabAdapter adapter = this.dialog.getAdapter(this.dialog.mSecondList);
        if (adapter != null && adapter.isEditMode) {
            // The toggle is based on the current state: if every tab is checked, all are
            // unchecked; otherwise all are checked.
            boolean checkAll = !adapter.isAllChecked();
            this.dialog.checkButton.setCheck(checkAll, true);
            adapter.setAllChecked(checkAll, true);
            // The count text is built from the checked count and the total tab count after the
            // change.
            this.dialog.countText.setText(MainUtil.getCountText(adapter.getCheckedCount(), adapter.getTabCount()));
            this.dialog.refreshView();
        }
    }
}
