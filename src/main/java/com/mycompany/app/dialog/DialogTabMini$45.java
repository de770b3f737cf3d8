/*
 * On release, builds the sub-tab view from the geometry, tab list, key and index saved on the
 * dialog. It passes DialogTabMini$46 as the listener, wraps the view in a full-size PopupWindow
 * and posts DialogTabMini$47.
 */
package com.mycompany.app.dialog;

import android.widget.PopupWindow;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.quick.TabSubView;

import java.util.ArrayList;

class DialogTabMini$45 implements DialogTabMain.ReleaseBackListener {
    public final DialogTabMini dialog;

    public DialogTabMini$45(DialogTabMini dialogTabMini) {
        this.dialog = dialogTabMini;
    }

    @Override
    public void onRelease() {
        int left = dialog.subLeft;
        int top = dialog.subTop;
        int width = dialog.subWidth;
        ArrayList tabList = dialog.subTabs;
        long id = dialog.subKey;
        int index = dialog.subIndex;
        // subTabs is cleared before the tabSubView check, so the pending list is used up even when
        // a view already exists and this call returns early.
        dialog.subTabs = null;
        if (dialog.tabSubView != null) {
            return;
        }
        dialog.tabSubView = new TabSubView(dialog.activity);
        dialog.tabSubView.setFilterColor(MainUtil.getFilterColor());
        dialog.tabSubView.init(dialog.activity, dialog.rootLayout, left, top, dialog.itemSize, width, tabList, id, index, dialog.mSecondList, new DialogTabMini$46(dialog));
        // When outsideCancel is set, touches outside stop cancelling the dialog from here on.
        if (dialog.outsideCancel) {
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.tabSubView.prepare();
        // -1 is MATCH_PARENT for both width and height, so the popup fills its parent.
        dialog.subPopup = new PopupWindow(dialog.tabSubView, -1, -1);
        if (dialog.handler == null) {
            return;
        }
        dialog.handler.post(new DialogTabMini$47(dialog));
    }
}
