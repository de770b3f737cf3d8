/*
 * Listener for the group delete-confirmation dialog. onDelete queues DialogTabMain$33$1 through
 * executeTask while mGroupDelDialog is set. onBind shows the group's title and colored group icon,
 * taken from the mGroupItem and mGroupChild values stored by DialogTabMain$23.
 */
package com.mycompany.app.dialog;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.view.MyRoundImage;
import com.mycompany.app.web.WebTabAdapter;
import com.mycompany.app.web.WebTabBarAdapter;
import com.mycompany.app.web.WebViewActivity;

class DialogTabMain$33 implements DialogDeleteItem.DelItemListener {
    public final DialogTabMain dialog;

    public DialogTabMain$33(DialogTabMain dialogTabMain) {
        this.dialog = dialogTabMain;
    }

    @Override
    public final void onDelete() {
        if (this.dialog.mGroupDelDialog != null) {
            this.dialog.executeTask(new DialogTabMain$33$1(this));
        }
    }

    @Override
    public final void onBind(MyRoundImage myRoundImage, AppCompatTextView appCompatTextView) {
        WebTabAdapter.WebTabItem groupItem = this.dialog.mGroupItem;
        WebTabAdapter.WebTabItem groupChild = this.dialog.mGroupChild;
        // Both stored fields are cleared before the views are filled, so a second bind finds null
        // and leaves the views unchanged.
        this.dialog.mGroupItem = null;
        this.dialog.mGroupChild = null;
        if (groupChild != null && this.dialog.mGroupDelDialog != null) {
            String title = WebViewActivity.getTabTitle(this.dialog.context, groupItem);
            myRoundImage.setIconRes(0, WebTabBarAdapter.getGroupIcon(groupChild.groupColor, MainApp.isDarkMode));
            appCompatTextView.setText(title);
        }
    }
}
