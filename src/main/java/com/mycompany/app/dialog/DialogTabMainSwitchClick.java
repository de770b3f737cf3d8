/*
 * Toggles select all while the list chosen by isSecondList is in edit mode. If not every row is
 * checked it checks them all, otherwise it clears them all. It then updates the box, the count
 * text and the select view.
 */
package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.web.WebTabAdapter;

class DialogTabMainSwitchClick implements View.OnClickListener {
    public final DialogTabMain main;

    public DialogTabMainSwitchClick(DialogTabMain mainVar) {
        main = mainVar;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        DialogTabMain mainVar = main;
        WebTabAdapter adapter = mainVar.getAdapter(mainVar.isSecondList);
        if (adapter != null) {
            if (adapter.isEditMode) {
                // With 2 of 5 rows checked, checked becomes true and all 5 are checked; with 5 of
                // 5 it becomes false and all are cleared.
                boolean checked = !adapter.isAllChecked();
                mainVar.selectAllCheck.setChecked(checked, true);
                adapter.setAllChecked(checked, true);
                // The count text is built after setAllChecked, so it shows the new checked count
                // against the tab total.
                mainVar.selectCountText.setText(MainUtil.getCountText(adapter.getCheckedCount(), adapter.getTabCount()));
                mainVar.updateSelectView();
            }
        }
    }
}
