/*
 * Apply callback for the tab edit dialog: it closes that dialog, refreshes the edited row in the
 * current list and, where it applies, tells the tab listener.
 */
package com.mycompany.app.dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.pref.PrefSync;

class DialogTabMini$35 implements DialogSetFull.DialogApplyListener {
    public final DialogTabMini dialog;

    public DialogTabMini$35(DialogTabMini dialogTabMini) {
        this.dialog = dialogTabMini;
    }

    @Override
    public final void onApply() {
        // The row index is read before closeEditDialog runs, so the row refreshed afterwards is
        // the one that was edited.
        int i = this.dialog.mEditPosition;
        if (this.dialog.tabListener != null) {
            this.dialog.closeEditDialog();
            RecyclerView.Adapter adapter = this.dialog.getAdapter(this.dialog.mSecondList);
            if (adapter != null) {
                adapter.notifyItemChanged(i);
            }
            // onTabChanged fires only when the edited list is the one whose flag equals
            // PrefSync.secretMode.
            if (PrefSync.secretMode == this.dialog.mSecondList) {
                this.dialog.tabListener.onTabChanged();
            }
        }
    }
}
