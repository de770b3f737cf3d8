package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.view.MyPopupMenu;

class DialogTabMain$22 implements MyPopupMenu.MyPopupListener {
    public final DialogTabMain dialog;

    public DialogTabMain$22(DialogTabMain dialogTabMain) {
        this.dialog = dialogTabMain;
    }

    @Override
    public final void onDismiss() {
        this.dialog.closeTypeMenu();
    }

    @Override
    public final boolean onItemClick(View view, int position) {
        // i % 3 folds the menu position onto the first three entries of modeValues.
        int listType = DialogTabMain.modeValues[position % 3];
        // Picking the type already in use saves nothing; the menu closes.
        if (PrefZone.mTabListType == listType) {
            return true;
        }
        PrefZone.mTabListType = listType;
        PrefSet.setInt(this.dialog.context, 15, listType, "mTabListType");
        this.dialog.closeTypeMenu();
        if (this.dialog.handler == null) {
            return true;
        }
        // The layout is rebuilt in a later handler turn, after the menu has closed.
        this.dialog.handler.post(new DialogTabMain$22$1(this));
        return false;
    }
}
