/*
 * Select-all toggle for check mode. It inverts the adapter's all-checked state, sets the toggle
 * and every item to match, then refreshes the count text and buttons. For example, with 2 of 5
 * tabs checked, a tap checks all 5.
 */
package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.web.WebTabAdapter;

class ToggleListener implements View.OnClickListener {

    public final DialogTabMain main;

    public ToggleListener(DialogTabMain main) {
        this.main = main;
    }

    @Override
    public void onClick(View view) {
        final WebTabAdapter adapter = main.getAdapter(main.isGrid);
        if (adapter == null || !adapter.checkMode) {
            return;
        }

        final boolean isAll = !adapter.isAllChecked();
        main.toggle.setChecked(isAll, true);
        adapter.setAllChecked(isAll, true);

        main.countText.setText(MainUtil.getCountText(adapter.getCheckedCount(), adapter.getTabCount()));
        main.updateButtons();
    }

}
