/*
 * Handles the URL prefix popup: a pick replaces the URL text with the prefix, puts the cursor
 * after it and shows the keyboard. Dismissal clears urlPopup and curPopup together.
 */
package com.mycompany.app.quick;

import android.view.View;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.view.MyPopupMenu;

class QuickAdd$26 implements MyPopupMenu.MyPopupListener {
    public final QuickAdd owner;

    public QuickAdd$26(QuickAdd owner) {
        this.owner = owner;
    }

    @Override
    public boolean onItemClick(View view, int position) {
        if (this.owner.urlEdit == null) {
            return true;
        } else {
            if (position == 0) {
                this.owner.urlEdit.setText("https://");
                this.owner.urlEdit.setSelection(8);
            } else {
                this.owner.urlEdit.setText("www.");
                this.owner.urlEdit.setSelection(4);
            }

            MainUtil.showKeyboard(this.owner.urlEdit);
            return true;
        }
    }

    @Override
    public void onDismiss() {
        if (this.owner.urlPopup != null) {
            this.owner.curPopup = null;
            this.owner.urlPopup.dismiss();
            this.owner.urlPopup = null;
        }

    }
}
