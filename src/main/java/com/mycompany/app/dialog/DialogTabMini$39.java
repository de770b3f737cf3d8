/*
 * Release callback that builds and shows the tab sub view popup from the sub-group state held by
 * DialogTabMini. It creates a TabSubView, fills it with the stored position, columns, selection,
 * list and group, wires a TabSubView listener and wraps the view in a PopupWindow. The popup is
 * shown in a later handler turn by DialogTabMini$41.
 */
package com.mycompany.app.dialog;

import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.quick.TabSubView;

import java.util.List;

class DialogTabMini$39 implements DialogTabMain.ReleaseBackListener {
    public final DialogTabMini dialog;

    public DialogTabMini$39(DialogTabMini dialogTabMini) {
        this.dialog = dialogTabMini;
    }

    @Override
    public final void onRelease() {
        int groupPos = this.dialog.mSubGroupPos;
        int groupTop = this.dialog.mSubGroupTop;
        int select = this.dialog.mSubSelect;
        List list = this.dialog.mSubList;
        long groupId = this.dialog.mSubGroupId;
        int subCount = this.dialog.mSubCount;
        // Only mSubList is cleared; the other sub fields keep their values.
        this.dialog.mSubList = null;
        // A sub view that already exists is kept as it is, and the list just read is then dropped.
        if (this.dialog.mSubView == null) {
            this.dialog.mSubView = new TabSubView(this.dialog.activity);
            this.dialog.mSubView.setFilterColor(MainUtil.getFilterColor());
            this.dialog.mSubView.setData(this.dialog.activity, this.dialog.menuView, groupPos, groupTop, this.dialog.mColumnCount, select, list, groupId, subCount, this.dialog.mSecondList, new DialogTabMini$40(this.dialog));
            // While the popup is up, touching outside the dialog no longer cancels it.
            if (this.dialog.mCancelOutside) {
                this.dialog.setCanceledOnTouchOutside(false);
            }
            // initView runs before the popup wraps the view.
            this.dialog.mSubView.initView();
            // The popup fills the window.
            this.dialog.mSubPopup = new PopupWindow(this.dialog.mSubView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Showing is deferred to the handler; with no handler the popup is created but never
            // shown.
            if (this.dialog.handler != null) {
                this.dialog.handler.post(new DialogTabMini$41(this.dialog));
            }
        }
    }
}
