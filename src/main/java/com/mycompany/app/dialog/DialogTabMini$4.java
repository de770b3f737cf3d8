package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.web.WebTabAdapter;

class DialogTabMini$4 implements View.OnClickListener {
    public final DialogTabMini this$0;

    public DialogTabMini$4(DialogTabMini dialogTabMini) {
        this.this$0 = dialogTabMini;
    }

    @Override
    public final void onClick(View view) {
        WebTabAdapter adapter = this.this$0.getAdapter(this.this$0.mSecondList);
        // This acts only in check mode. The button toggles between all checked and none, then
        // brings the count text and buttons in line.
        if (adapter != null && adapter.isEditMode) {
            // A partial selection counts as not all checked, so the press checks everything.
            boolean checkAll = !adapter.isAllChecked();
            this.this$0.checkButton.setCheck(checkAll, true);
            adapter.setAllChecked(checkAll, true);
            this.this$0.countText.setText(MainUtil.getCountText(adapter.getCheckedCount(), adapter.getTabCount()));
            this.this$0.refreshView();
        }
    }
}
