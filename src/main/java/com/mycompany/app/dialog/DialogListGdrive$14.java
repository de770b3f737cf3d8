/*
 * Listener for the delete confirmation dialog: binding fills its icon and title from the selected
 * row, and confirming runs the Drive delete through the dialog's executor instead of the calling
 * thread.
 */
package com.mycompany.app.dialog;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.main.MainItem;
import com.mycompany.app.view.MyRoundImage;

class DialogListGdrive$14 implements DialogDeleteItem.DelItemListener {
    public final DialogListGdrive owner;
    DialogListGdrive$14(DialogListGdrive owner) {
        this.owner = owner;
    }

    @Override
    public void onDelete() {
        final DialogListGdrive owner = this.owner;
        // A confirmation that arrives after the delete dialog field was cleared starts nothing.
        if(owner.deleteDialog == null) {
            return;
        }
        owner.executeTask(new DialogListGdrive$14$1(this));
    }

    @Override
    public void onBind(MyRoundImage imageView, AppCompatTextView titleView) {
        final DialogListGdrive owner = this.owner;
        final MainItem.ChildItem item = owner.selectedItem;
        // Without a selected row, the icon and title are left as they are.
        if (item == null || owner.deleteDialog == null) {
            return;
        }
        imageView.setIcon(item.iconType, item.iconData);
        titleView.setText(item.name);
    }
}
