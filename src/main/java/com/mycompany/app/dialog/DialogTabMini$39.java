package com.mycompany.app.dialog;

import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.quick.TabSubView;

import java.util.List;

class DialogTabMini$39 implements DialogTabMain.ReleaseBackListener {
    public final DialogTabMini this$0;

    public DialogTabMini$39(DialogTabMini dialogTabMini) {
        this.this$0 = dialogTabMini;
    }

    @Override
    public final void onRelease() {
        // Snapshot of the sub-group state passed to the sub view. Only mSubList is cleared
        // afterwards; the other fields stay set.
        int groupPos = this.this$0.mSubGroupPos;
        int groupTop = this.this$0.mSubGroupTop;
        int select = this.this$0.mSubSelect;
        List list = this.this$0.mSubList;
        long groupId = this.this$0.mSubGroupId;
        int subCount = this.this$0.mSubCount;
        this.this$0.mSubList = null;
        // If a sub view already exists it is kept as it is, and the snapshot list is simply
        // dropped.
        if (this.this$0.mSubView == null) {
            this.this$0.mSubView = new TabSubView(this.this$0.activity);
            this.this$0.mSubView.setFilterColor(MainUtil.getFilterColor());
            this.this$0.mSubView.setData(this.this$0.activity, this.this$0.menuView, groupPos, groupTop, this.this$0.mColumnCount, select, list, groupId, subCount, this.this$0.mSecondList, new DialogTabMini$40(this.this$0));
            // Cancelling the dialog by touching outside it is switched off while the sub view is
            // open.
            if (this.this$0.mCancelOutside) {
                this.this$0.setCanceledOnTouchOutside(false);
            }
            this.this$0.mSubView.initView();
            // The popup fills the window.
            this.this$0.mSubPopup = new PopupWindow(this.this$0.mSubView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Showing the popup is posted to the handler. With no handler the popup is created but
            // not shown.
            if (this.this$0.handler != null) {
                this.this$0.handler.post(new DialogTabMini$41(this.this$0));
            }
        }
    }
}
